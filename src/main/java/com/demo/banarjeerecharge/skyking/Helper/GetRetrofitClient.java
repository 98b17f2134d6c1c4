/*
 * Builds APIServices proxies that parse replies with Gson, one at the plain base URL and one
 * beneath its pgpayu folder.
 */
package com.demo.banarjeerecharge.skyking.Helper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetRetrofitClient {




public static APIServices getCLient() {
       Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
               .baseUrl(Constants.BASEURL).build();
       APIServices services = retrofit.create(APIServices.class);
       return services;

   }
   /**
    * Each call builds a new Retrofit; the pgpayu suffix ends in a slash so relative paths append
    * after it.
    */
   public static APIServices getClientt() {
       Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
               .baseUrl(Constants.BASEURL + "pgpayu/").build();
       APIServices services = retrofit.create(APIServices.class);
       return services;

   }

    }
