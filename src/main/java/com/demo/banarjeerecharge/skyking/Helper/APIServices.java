/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose proxy GetRetrofitClient
 * builds. Every method is a POST to a path relative to the client's base URL and returns an
 * unexecuted Call that the caller must run with execute or enqueue. Methods marked FormUrlEncoded
 * send their Field arguments as a form body under the quoted names, most of them starting with a
 * "key" field; unmarked ones post an empty body. Gson turns each reply into a JsonObject, except
 * the multipart addFund, which returns the raw ResponseBody.
 */
package com.demo.banarjeerecharge.skyking.Helper;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIServices {

   /**
    * No fields, so this call sends an empty POST body; the server answers from the path alone.
    */
   @POST("register-user-types")
    Call<JsonObject> getData();

   @POST("contact-us")
   Call<JsonObject> Contact();

    /**
     * The strings in Field are the names the server receives; renaming a Java parameter changes
     * nothing on the wire, but editing a Field string does.
     */
    @FormUrlEncoded
    @POST("register")
    Call<JsonObject> getRegisterData(@Field("type") String type,
                                     @Field("name") String name,
                                     @Field("mob") String mob,
                                     @Field("email") String email,
                                     @Field("addr") String addr,
                                     @Field("gst") String gst,
                                     @Field("aadhar") String aadhar);

    @FormUrlEncoded
    @POST("login")
    Call<JsonObject> getLogin(@Field("Id") String Id,
                              @Field("Pass") String Pass);

    @FormUrlEncoded
    @POST("pwd-forgot")
    Call<JsonObject> ForgetPass(@Field("mob") String mob);

    @FormUrlEncoded
    @POST("profile")
    Call<JsonObject> getProfileData(@Field("key") String key);


    @FormUrlEncoded
    @POST("package-list")
    Call<JsonObject> PackageList(@Field("key") String key);


    /**
     * getPrepaidata and getInsurance hit the same operators path with the same single field; only
     * the category value the caller passes tells the lists apart.
     */
    @FormUrlEncoded
    @POST("operators")
    Call<JsonObject> getPrepaidata(@Field("category") String category);

    @POST("toll-free")
    Call<JsonObject> Tollfree();

    @FormUrlEncoded
    @POST("operators")
    Call<JsonObject> getInsurance(@Field("category")String category);


    /**
     * The Java parameter opt is sent under the name opr, so the server sees opr whatever the
     * parameter is called.
     */
    @FormUrlEncoded
    @POST("view-plan-new")
    Call<JsonObject> PrepaidBrowsePlan(@Field("key") String key,
                                       @Field("opr") String opt,
                                       @Field("circle") String circle);

    /**
     * ERecharge and RechargeData both post to recharge; ERecharge adds customermobile, while
     * RechargeData sends the other five fields only.
     */
    @FormUrlEncoded
    @POST("recharge")
    Call<JsonObject> ERecharge(@Field("key") String key,
                               @Field("number") String number,
                               @Field("operator") String operator,
                               @Field("amount") String amount,
                               @Field("customermobile") String customermobile,
                               @Field("pin") String pin);

    /**
     * The report calls take their from and to range as plain strings; any date format is set by
     * the caller and not checked here.
     */
    @FormUrlEncoded
    @POST("today-report")
    Call<JsonObject> TodayReport(@Field("key") String key,
                                 @Field("from") String from,
                                 @Field("to") String to);

    @FormUrlEncoded
    @POST("today-sale")
    Call<JsonObject> RechargeReport(@Field("key") String key,
                                    @Field("from") String from,
                                    @Field("to") String to);

    @FormUrlEncoded
    @POST("ledger")
    Call<JsonObject> Ledger(@Field("key") String key,@Field("from")String from,
                            @Field("to")String to);

    /**
     * Stock adds a number field to the same key, from, to shape used by the other reports.
     */
    @FormUrlEncoded
    @POST("stock-report")
    Call<JsonObject> Stock(@Field("key") String key,
                           @Field("from") String from,
                           @Field("to") String to,
                           @Field("number") String number);


    /**
     * amountrange and AmountRange differ in path: the second sits under pgpmt_v3, so the two reach
     * different endpoints from the same base URL.
     */
    @POST("amt-range")
    Call<JsonObject> amountrange();

    @POST("operator-circles")
    Call<JsonObject> getcircleList();

    @FormUrlEncoded
    @POST("recharge")
    Call<JsonObject> RechargeData(@Field("key") String key,
                                  @Field("number") String number,
                                  @Field("operator") String operator,
                                  @Field("amount") String amount,
                                  @Field("pin") String pin);

    @POST("charges-list")
    Call<JsonObject>chargeslist();

    @FormUrlEncoded
    @POST("add-fund")
    Call<JsonObject>addfund(@Field("key") String key,
                            @Field("amt")String amt,
                            @Field("mode")String mode);

    @FormUrlEncoded
    @POST("request-stock")
    Call<JsonObject>RequestSock(@Field("key") String key,
                                @Field("bank") String bank,
                                @Field("mode") String mode,
                                @Field("amt") String amt,
                                @Field("info") String info);

    /**
     * Current, new and confirmation values are all sent; nothing in this interface compares them
     * before the request.
     */
    @FormUrlEncoded
    @POST("change-password")
    Call<JsonObject>ChangePass(@Field("key") String key,@Field("current_pass")String current_pass,@Field("new_pass")String new_pass,@Field("confirm_pass")String confirm_pass);

    @FormUrlEncoded
    @POST("change-pin")
    Call<JsonObject>ChangePin(@Field("key") String key,
                              @Field("current_pin")String current_pin,
                              @Field("new_pin")String new_pin,
                              @Field("confirm_pin")String confirm_pin);

    @FormUrlEncoded
    @POST("parent-bank-list")
    Call<JsonObject>BankList(@Field("key") String key);

    @FormUrlEncoded
    @POST("add-bank")
    Call<JsonObject>AddBank(@Field("key") String key,
                            @Field("bank")String bank,
                            @Field("holder")String holder,
                            @Field("acno")String acno,
                            @Field("ifsc")String ifsc,
                            @Field("branch")String branch);

    @FormUrlEncoded
    @POST("my-banks")
    Call<JsonObject>MyBank(@Field("key") String key);

    @FormUrlEncoded
    @POST("my-commission")
    Call<JsonObject>MyCommission(@Field("key") String key,@Field("category")String category);

    @POST("mode-list")
    Call<JsonObject>modelist();

    /**
     * package can't be a Java identifier, so the parameter is pack while the field sent is
     * package.
     */
    @FormUrlEncoded
    @POST("add-user")
    Call<JsonObject>AddUser(@Field("key") String key,
                            @Field("utype")String utype,
                            @Field("name")String name,
                            @Field("mob")String mob,
                            @Field("email")String email,
                            @Field("address")String address,
                            @Field("gst")String gst,
                            @Field("aadhar")String aadhar,
                            @Field("logintype")String logintype,
                            @Field("package")String pack);

    @FormUrlEncoded
    @POST("query")
    Call<JsonObject>SendQuery(@Field("key") String key,@Field("msg")String msg);

    @FormUrlEncoded
    @POST("reset-pin")
    Call<JsonObject>ResetPin(@Field("key") String key,@Field("current_pass")String current_pass);

    @FormUrlEncoded
    @POST("latest-news-2")
    Call<JsonObject>News(@Field("key")String key);

    /**
     * Paths with a pgpmt_v3 prefix resolve beneath whatever base URL the client uses, so under
     * getClientt they land one level deeper, below pgpayu.
     */
    @POST("pgpmt_v3/charges-list")
    Call<JsonObject>PaymentMode();

    @POST("pgpmt_v3/amt-range")
    Call<JsonObject>AmountRange();

    /**
     * AddFund sends only key and amt, unlike addfund, which also sends mode.
     */
    @FormUrlEncoded
    @POST("pgpmt_v3/add-fund")
    Call<JsonObject>AddFund(@Field("key") String key,@Field("amt")String amt);

    /**
     * Posts to the same add-fund path as addfund, but as multipart parts the caller must build
     * itself, and hands back the unparsed ResponseBody.
     */
    @Multipart
    @POST("add-fund")
    Call<ResponseBody>addFund(@Part MultipartBody.Part key,
                              @Part MultipartBody.Part amt,
                              @Part MultipartBody.Part mode);

    @FormUrlEncoded
    @POST("daily-income")
    Call<JsonObject>DailyIncome(@Field("key") String key,@Field("from")String from,
                                @Field("to")String to);

    @FormUrlEncoded
    @POST("offer-check-dth")
    Call<JsonObject>DTHOffer(@Field("key") String key,@Field("num")String num,@Field("opr")String opr);

    @FormUrlEncoded
    @POST("offer-check-new")
    Call<JsonObject>Roffer(@Field("key") String key,@Field("num")String num,@Field("opr")String opr);

    @FormUrlEncoded
    @POST("view-plan-dth")
    Call<JsonObject>DTHBrosePlan(@Field("key") String key,@Field("opr")String opr);

    /**
     * The four user-list calls differ only in the name of their second field, type5 down to type2;
     * selectUser sends the key alone. The field's value is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("user-list")
    Call<JsonObject>UserList(@Field("key") String key,@Field("type5")String type5);

    @FormUrlEncoded
    @POST("user-list")
    Call<JsonObject>UserList1(@Field("key") String key,@Field("type4")String type4);

    @FormUrlEncoded
    @POST("user-list")
    Call<JsonObject>UserList2(@Field("key") String key,@Field("type3")String type3);

    @FormUrlEncoded
    @POST("user-list")
    Call<JsonObject>UserList3(@Field("key") String key,@Field("type2")String type2);

    @FormUrlEncoded
    @POST("user-list")
    Call<JsonObject>selectUser(@Field("key") String key);

    /**
     * Sends the target user's id, the stock amount and the pin in one form post.
     */
    @FormUrlEncoded
    @POST("stock-transfer")
    Call<JsonObject>StockTransfer(@Field("key") String key,
                                  @Field("id") String id,
                                  @Field("stock") String stock,
                                  @Field("pin") String pin);

    @FormUrlEncoded
    @POST("search-recharge")
    Call<JsonObject>SearchRecharge(@Field("key") String key,@Field("number")String number);
}
