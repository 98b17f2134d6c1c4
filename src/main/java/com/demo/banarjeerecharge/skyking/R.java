package com.demo.banarjeerecharge.skyking;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int animation = 2130771980;
  }

  public static final class color {
    private color() {}

    public static int black = 2131034145;

    public static int ic_launcher_background = 2131034207;

    public static int white = 2131034886;
  }

  public static final class drawable {
    private drawable() {}

    public static int addfund = 2131165304;

    public static int baseline_account_balance_24 = 2131165307;

    public static int baseline_account_balance_wallet_24 = 2131165308;

    public static int baseline_account_box_24 = 2131165309;

    public static int baseline_add_home_24 = 2131165310;

    public static int baseline_arrow_back_24 = 2131165311;

    public static int baseline_calendar_month_24 = 2131165312;

    public static int baseline_call_24 = 2131165313;

    public static int baseline_call_to_action_24 = 2131165314;

    public static int baseline_cancel_24 = 2131165315;

    public static int baseline_circle_notifications_24 = 2131165316;

    public static int baseline_contact_phone_24 = 2131165317;

    public static int baseline_contacts_24 = 2131165318;

    public static int baseline_credit_card_24 = 2131165319;

    public static int baseline_currency_rupee_24 = 2131165320;

    public static int baseline_currency_rupee_25 = 2131165321;

    public static int baseline_email_24 = 2131165322;

    public static int baseline_location_on_24 = 2131165323;

    public static int baseline_lock_24 = 2131165324;

    public static int baseline_logout_24 = 2131165325;

    public static int baseline_person_24 = 2131165326;

    public static int cursorcolor = 2131165335;

    public static int ic_launcher_background = 2131165351;

    public static int ic_launcher_foreground = 2131165352;

    public static int img = 2131165361;

    public static int img_1 = 2131165362;

    public static int img_10 = 2131165363;

    public static int img_11 = 2131165364;

    public static int img_12 = 2131165365;

    public static int img_13 = 2131165366;

    public static int img_14 = 2131165367;

    public static int img_15 = 2131165368;

    public static int img_16 = 2131165369;

    public static int img_17 = 2131165370;

    public static int img_18 = 2131165371;

    public static int img_19 = 2131165372;

    public static int img_2 = 2131165373;

    public static int img_20 = 2131165374;

    public static int img_21 = 2131165375;

    public static int img_22 = 2131165376;

    public static int img_23 = 2131165377;

    public static int img_24 = 2131165378;

    public static int img_25 = 2131165379;

    public static int img_26 = 2131165380;

    public static int img_27 = 2131165381;

    public static int img_28 = 2131165382;

    public static int img_29 = 2131165383;

    public static int img_3 = 2131165384;

    public static int img_30 = 2131165385;

    public static int img_31 = 2131165386;

    public static int img_32 = 2131165387;

    public static int img_33 = 2131165388;

    public static int img_34 = 2131165389;

    public static int img_35 = 2131165390;

    public static int img_36 = 2131165391;

    public static int img_37 = 2131165392;

    public static int img_38 = 2131165393;

    public static int img_39 = 2131165394;

    public static int img_4 = 2131165395;

    public static int img_40 = 2131165396;

    public static int img_41 = 2131165397;

    public static int img_42 = 2131165398;

    public static int img_5 = 2131165399;

    public static int img_6 = 2131165400;

    public static int img_7 = 2131165401;

    public static int img_8 = 2131165402;

    public static int img_9 = 2131165403;

    public static int qrcode = 2131165476;

    public static int shape = 2131165477;

    public static int shape_prepaidrcharge = 2131165478;

    public static int shape_profile = 2131165479;
  }

  public static final class id {
    private id() {}

    public static int AutoCompleteTextView = 2131230721;

    public static int Card1 = 2131230725;

    public static int Card2 = 2131230726;

    public static int Card3 = 2131230727;

    public static int Card4 = 2131230728;

    public static int CardTollFree = 2131230729;

    public static int DTHBrowsePlanRecyclerView = 2131230730;

    public static int DTHRofferRecyclerView = 2131230731;

    public static int DailyIncomeRecyclerView = 2131230732;

    public static int LayPrepaiCard = 2131230734;

    public static int LedgerRecyclerView = 2131230735;

    public static int Lieardthbroseplan = 2131230736;

    public static int LinearDTH = 2131230737;

    public static int LinearElectricity = 2131230738;

    public static int LinearPostpaid = 2131230739;

    public static int LinearPrepaid = 2131230740;

    public static int LinearPrepaidbrowse = 2131230741;

    public static int LinearRffer = 2131230742;

    public static int Loginspiner = 2131230743;

    public static int MyBankRecyclerView = 2131230745;

    public static int Packagespiner = 2131230747;

    public static int PostpaidAmount = 2131230748;

    public static int PostpaidNumber = 2131230749;

    public static int PostpaidPassword = 2131230750;

    public static int RechargeReportsRecyclerView = 2131230751;

    public static int RecyclerView = 2131230752;

    public static int RecyclerViewBroweplan = 2131230753;

    public static int RecyclerViewRoffer = 2131230754;

    public static int RelativeFrom = 2131230755;

    public static int RelativeTo = 2131230756;

    public static int RltFromDate = 2131230757;

    public static int RltLedgerFromDate = 2131230758;

    public static int RltLedgerToData = 2131230759;

    public static int RltStockFromDate = 2131230760;

    public static int RltStockToDate = 2131230761;

    public static int RltToData = 2131230762;

    public static int RltivFromDate = 2131230763;

    public static int RlttivToDate = 2131230764;

    public static int SelcetUserRecyclerView = 2131230770;

    public static int Spinner = 2131230771;

    public static int SpinnerSelectBank = 2131230772;

    public static int SpinnerSelectMode = 2131230773;

    public static int SpinnerSelectType = 2131230774;

    public static int StockRecyclerView = 2131230775;

    public static int TollFree = 2131230778;

    public static int UserLinear = 2131230779;

    public static int UserListRecyclerView = 2131230780;

    public static int Webview = 2131230781;

    public static int accountwallet = 2131230816;

    public static int amountdata = 2131230845;

    public static int btnAddUser = 2131230868;

    public static int btnAddbank = 2131230869;

    public static int btnChangePass = 2131230870;

    public static int btnChangePin = 2131230871;

    public static int btnDailyincomessearch = 2131230872;

    public static int btnDthRecharge = 2131230873;

    public static int btnElectricityPay = 2131230874;

    public static int btnFastagPay = 2131230875;

    public static int btnGasrecharge = 2131230876;

    public static int btnGoback = 2131230877;

    public static int btnInsurance = 2131230878;

    public static int btnLedgersearch = 2131230879;

    public static int btnLogin = 2131230880;

    public static int btnPassSubmit = 2131230881;

    public static int btnPayNow = 2131230882;

    public static int btnPaymentReq = 2131230883;

    public static int btnPinSubmit = 2131230884;

    public static int btnPostpaidRechargel = 2131230885;

    public static int btnRechReportssearch = 2131230886;

    public static int btnSearch = 2131230887;

    public static int btnSendComplain = 2131230888;

    public static int btnSendQuery = 2131230889;

    public static int btnStockSearch = 2131230890;

    public static int btnStockTransfer = 2131230891;

    public static int btnSubmit = 2131230892;

    public static int btntodaysearch = 2131230893;

    public static int cardLogout = 2131230898;

    public static int cardsearchComplain = 2131230899;

    public static int dialogecancle = 2131230948;

    public static int dialogecontinue = 2131230949;

    public static int dialogenumber = 2131230950;

    public static int dialogeopr = 2131230951;

    public static int dialogerupee = 2131230952;

    public static int dialogimg = 2131230953;

    public static int editAddress = 2131230975;

    public static int editAdhaarNo = 2131230976;

    public static int editEmail = 2131230977;

    public static int editGstno = 2131230978;

    public static int editName = 2131230979;

    public static int editPhone = 2131230980;

    public static int edtAddFundamount = 2131230982;

    public static int edtAddUserAadhar = 2131230983;

    public static int edtAddUserAddress = 2131230984;

    public static int edtAddUserEmail = 2131230985;

    public static int edtAddUserGST = 2131230986;

    public static int edtAddUserMobile = 2131230987;

    public static int edtAddUserName = 2131230988;

    public static int edtBankAccount = 2131230989;

    public static int edtBankBrach = 2131230990;

    public static int edtBankHolder = 2131230991;

    public static int edtBankIfsc = 2131230992;

    public static int edtBankName = 2131230993;

    public static int edtBookingNo = 2131230994;

    public static int edtChangenewPin = 2131230995;

    public static int edtConfirmPass = 2131230996;

    public static int edtConfirmPin = 2131230997;

    public static int edtCurrentPass = 2131230998;

    public static int edtCurrentPin = 2131230999;

    public static int edtDthAmount = 2131231000;

    public static int edtDthNumber = 2131231001;

    public static int edtDthPassword = 2131231002;

    public static int edtElectricityAmount = 2131231003;

    public static int edtElectricityCutomerId = 2131231004;

    public static int edtElectricityMobileno = 2131231005;

    public static int edtEletricityPin = 2131231006;

    public static int edtFastagAmount = 2131231007;

    public static int edtFastagPassword = 2131231008;

    public static int edtFastagVechileNo = 2131231009;

    public static int edtFattegMobileNo = 2131231010;

    public static int edtFogetpass = 2131231011;

    public static int edtGasAmount = 2131231012;

    public static int edtGasMobileNo = 2131231013;

    public static int edtGasPassword = 2131231014;

    public static int edtInsuranceAmount = 2131231015;

    public static int edtInsuranceID = 2131231016;

    public static int edtInsuranceMobileNo = 2131231017;

    public static int edtInsurancePin = 2131231018;

    public static int edtNewPass = 2131231019;

    public static int edtPassword = 2131231020;

    public static int edtRemark = 2131231021;

    public static int edtRequestAmount = 2131231022;

    public static int edtResetPin = 2131231023;

    public static int edtSearch = 2131231024;

    public static int edtSearchUserName = 2131231025;

    public static int edtSendQuery = 2131231026;

    public static int edtStockSearch = 2131231027;

    public static int edtStockTrnasferAmount = 2131231028;

    public static int edtStockTrnasferPin = 2131231029;

    public static int edtUserId = 2131231030;

    public static int edtsendcomplain = 2131231031;

    public static int fundrequestamount = 2131231058;

    public static int fundrequestbank = 2131231059;

    public static int fundrequestdate = 2131231060;

    public static int fundrequestmember = 2131231061;

    public static int fundrequestremark = 2131231062;

    public static int idddd = 2131231079;

    public static int image_slider = 2131231084;

    public static int imgAddBank = 2131231086;

    public static int imgAddFund = 2131231087;

    public static int imgAddUser = 2131231088;

    public static int imgAirtel = 2131231089;

    public static int imgCalander = 2131231090;

    public static int imgCalanderr = 2131231091;

    public static int imgChangePass = 2131231092;

    public static int imgChangePin = 2131231093;

    public static int imgCnfList = 2131231094;

    public static int imgContact = 2131231095;

    public static int imgContactUs = 2131231096;

    public static int imgDTH = 2131231097;

    public static int imgDailyIncome = 2131231098;

    public static int imgDistributor = 2131231099;

    public static int imgDthRecharge = 2131231100;

    public static int imgDthTollfree = 2131231101;

    public static int imgElectricity = 2131231102;

    public static int imgElectricityRecharge = 2131231103;

    public static int imgFasTag = 2131231104;

    public static int imgFasTagRecharge = 2131231105;

    public static int imgFundRequest = 2131231106;

    public static int imgGas = 2131231107;

    public static int imgGasBooking = 2131231108;

    public static int imgInsurance = 2131231109;

    public static int imgInsuranceContact = 2131231110;

    public static int imgInsuranceRecharge = 2131231111;

    public static int imgLatestNews = 2131231112;

    public static int imgLedgerReport = 2131231113;

    public static int imgMaster = 2131231114;

    public static int imgMyBanks = 2131231115;

    public static int imgMyCommission = 2131231116;

    public static int imgMyProfile = 2131231117;

    public static int imgNotification = 2131231118;

    public static int imgPostpaid = 2131231119;

    public static int imgPostpaidRecharge = 2131231120;

    public static int imgPrepaid = 2131231121;

    public static int imgPrepaidRecharge = 2131231122;

    public static int imgRechargeRepots = 2131231123;

    public static int imgRequestStock = 2131231124;

    public static int imgResetPin = 2131231125;

    public static int imgRetailer = 2131231126;

    public static int imgRupe1 = 2131231127;

    public static int imgRupee = 2131231128;

    public static int imgRupee1 = 2131231129;

    public static int imgRupee2 = 2131231130;

    public static int imgRupee3 = 2131231131;

    public static int imgRupee4 = 2131231132;

    public static int imgRupee5 = 2131231133;

    public static int imgRupee6 = 2131231134;

    public static int imgRupees = 2131231135;

    public static int imgSearchRecharge = 2131231136;

    public static int imgSendQuery = 2131231137;

    public static int imgShare = 2131231138;

    public static int imgStockReports = 2131231139;

    public static int imgStockTransfer = 2131231140;

    public static int imgTodayReport = 2131231141;

    public static int imgUserList = 2131231142;

    public static int imgback = 2131231143;

    public static int imgcancle = 2131231144;

    public static int imgerechargetrue = 2131231145;

    public static int imgerror = 2131231146;

    public static int imgrechargecancle = 2131231147;

    public static int imgrefresh = 2131231148;

    public static int imgtollfree = 2131231149;

    public static int imgwallet = 2131231150;

    public static int imgwhat = 2131231151;

    public static int mycommissionRecyclerView = 2131231234;

    public static int phonenumber = 2131231285;

    public static int pindata = 2131231287;

    public static int readContact = 2131231295;

    public static int recharge = 2131231296;

    public static int searchRecyclerView = 2131231317;

    public static int spiner = 2131231348;

    public static int todayMobileno = 2131231405;

    public static int todayUsername = 2131231406;

    public static int txt2G = 2131231419;

    public static int txt3G4G = 2131231420;

    public static int txtAddBalance = 2131231421;

    public static int txtAirtel = 2131231422;

    public static int txtBalanceTransfer = 2131231423;

    public static int txtBrowsePlan = 2131231424;

    public static int txtCheckOffer = 2131231425;

    public static int txtClosingBalance = 2131231426;

    public static int txtCommission = 2131231427;

    public static int txtContactusAddress = 2131231428;

    public static int txtContactusCustomer = 2131231429;

    public static int txtContactusSupport = 2131231430;

    public static int txtContactusSupportEmail = 2131231431;

    public static int txtDMRbal = 2131231432;

    public static int txtDThinfo = 2131231433;

    public static int txtDailyIncomeAmount = 2131231434;

    public static int txtDailyIncomeCommissionIn = 2131231435;

    public static int txtDailyIncomeCommissionOut = 2131231436;

    public static int txtDailyIncomeOperator = 2131231437;

    public static int txtDailyIncomeProfit = 2131231438;

    public static int txtDate = 2131231439;

    public static int txtDatee = 2131231440;

    public static int txtDialoge = 2131231441;

    public static int txtDisName = 2131231442;

    public static int txtDontaccount = 2131231443;

    public static int txtElectricity = 2131231444;

    public static int txtElectricitybill = 2131231445;

    public static int txtForgetPass = 2131231446;

    public static int txtFrom = 2131231447;

    public static int txtFromDate = 2131231448;

    public static int txtGasBooking = 2131231449;

    public static int txtInsurance = 2131231450;

    public static int txtLedgerClosing = 2131231451;

    public static int txtLedgerDate = 2131231452;

    public static int txtLedgerIn = 2131231453;

    public static int txtLedgerMember = 2131231454;

    public static int txtLedgerOpening = 2131231455;

    public static int txtLedgerOut = 2131231456;

    public static int txtLedgerType = 2131231457;

    public static int txtLogin = 2131231458;

    public static int txtMainbal = 2131231459;

    public static int txtModel = 2131231460;

    public static int txtModel1 = 2131231461;

    public static int txtModel2 = 2131231462;

    public static int txtModel3 = 2131231463;

    public static int txtNews = 2131231464;

    public static int txtOffer = 2131231465;

    public static int txtOldRefund = 2131231466;

    public static int txtOpeningBalance = 2131231467;

    public static int txtPostpaidSimName = 2131231468;

    public static int txtProfileBal = 2131231469;

    public static int txtProfileDegination = 2131231470;

    public static int txtProfileDmr = 2131231471;

    public static int txtProfileId = 2131231472;

    public static int txtProfileMobile = 2131231473;

    public static int txtProfileName = 2131231474;

    public static int txtRechargeBal = 2131231475;

    public static int txtRomaing = 2131231476;

    public static int txtRupee = 2131231477;

    public static int txtSignup = 2131231478;

    public static int txtSimName = 2131231479;

    public static int txtStockClosing = 2131231480;

    public static int txtStockDate = 2131231481;

    public static int txtStockIn = 2131231482;

    public static int txtStockMember = 2131231483;

    public static int txtStockOpening = 2131231484;

    public static int txtStockOut = 2131231485;

    public static int txtStockProcess = 2131231486;

    public static int txtStockTrnasferUserId = 2131231487;

    public static int txtSurcharge = 2131231488;

    public static int txtTalktim = 2131231489;

    public static int txtTitle = 2131231490;

    public static int txtTo = 2131231491;

    public static int txtToDate = 2131231492;

    public static int txtTopup = 2131231493;

    public static int txtTotalBalance = 2131231494;

    public static int txtTxnId = 2131231495;

    public static int txtUserId = 2131231496;

    public static int txtUserListId = 2131231497;

    public static int txtUserListMobile = 2131231498;

    public static int txtUserListName = 2131231499;

    public static int txtUserListType = 2131231500;

    public static int txtUsername = 2131231501;

    public static int txtValidity = 2131231502;

    public static int txtVechilename = 2131231503;

    public static int txtaddbal = 2131231504;

    public static int txtamountrange = 2131231505;

    public static int txtaprove = 2131231506;

    public static int txtbal = 2131231507;

    public static int txtbaldmr = 2131231508;

    public static int txtbaltransfer = 2131231509;

    public static int txtbankaccountno = 2131231510;

    public static int txtbankbranch = 2131231511;

    public static int txtbankholder = 2131231512;

    public static int txtbankifsccode = 2131231513;

    public static int txtbankname = 2131231514;

    public static int txtcharge = 2131231515;

    public static int txtcharge1 = 2131231516;

    public static int txtcharge2 = 2131231517;

    public static int txtcharge3 = 2131231518;

    public static int txtclosingbal = 2131231519;

    public static int txtcommission = 2131231520;

    public static int txtdthOffer = 2131231521;

    public static int txtdthRoffer = 2131231522;

    public static int txtdthRupee = 2131231523;

    public static int txtdthbroswplan = 2131231524;

    public static int txtdthbrwseplanChannel = 2131231525;

    public static int txtdthbrwseplanrupee = 2131231526;

    public static int txtfromDate = 2131231527;

    public static int txtmyCommission = 2131231528;

    public static int txtmycommissionOprator = 2131231529;

    public static int txtnews = 2131231530;

    public static int txtoldbal = 2131231531;

    public static int txtoops = 2131231532;

    public static int txtopeningbal = 2131231533;

    public static int txtprapidbroseoffer = 2131231534;

    public static int txtprepaidbrowseRupee = 2131231535;

    public static int txtrechageDialoge = 2131231536;

    public static int txtsearchAmount = 2131231537;

    public static int txtsearchClosingBal = 2131231538;

    public static int txtsearchDate = 2131231539;

    public static int txtsearchMember = 2131231540;

    public static int txtsearchNumber = 2131231541;

    public static int txtsearchOpeningBal = 2131231542;

    public static int txtsearchOperator = 2131231543;

    public static int txtsearchSuccess = 2131231544;

    public static int txtsearchSuccessId = 2131231545;

    public static int txtsurchage = 2131231546;

    public static int txttoDate = 2131231547;

    public static int txttollfree1 = 2131231548;

    public static int txttollfree2 = 2131231549;

    public static int txttollfreeName = 2131231550;

    public static int txttotalbal = 2131231551;

    public static int txttryAgain = 2131231552;
  }

  public static final class layout {
    private layout() {}

    public static int activity_add_bank = 2131427356;

    public static int activity_add_fund = 2131427357;

    public static int activity_add_user = 2131427358;

    public static int activity_browse_plan = 2131427359;

    public static int activity_camplain = 2131427360;

    public static int activity_change_pass = 2131427361;

    public static int activity_change_pin = 2131427362;

    public static int activity_check_offer = 2131427363;

    public static int activity_contact_us = 2131427364;

    public static int activity_daily_income = 2131427365;

    public static int activity_dashboard = 2131427366;

    public static int activity_dth_recharge = 2131427367;

    public static int activity_dthbrowse_plan = 2131427368;

    public static int activity_dthroffer = 2131427369;

    public static int activity_dthtollfree = 2131427370;

    public static int activity_electrincity_recharge = 2131427371;

    public static int activity_fas_tag_recharge = 2131427372;

    public static int activity_fund_request = 2131427373;

    public static int activity_funs_aprove = 2131427374;

    public static int activity_gas_order = 2131427375;

    public static int activity_insurance_apply = 2131427376;

    public static int activity_ledger = 2131427377;

    public static int activity_main = 2131427378;

    public static int activity_my_bank = 2131427379;

    public static int activity_my_cummission = 2131427380;

    public static int activity_news = 2131427381;

    public static int activity_notification = 2131427382;

    public static int activity_password = 2131427383;

    public static int activity_postpaid_recharge = 2131427384;

    public static int activity_prepaid = 2131427385;

    public static int activity_prepaid_offer = 2131427386;

    public static int activity_prepaid_recharge = 2131427387;

    public static int activity_profile = 2131427388;

    public static int activity_recharge_reports = 2131427389;

    public static int activity_request_stock = 2131427390;

    public static int activity_reset_pin = 2131427391;

    public static int activity_search_recharge = 2131427392;

    public static int activity_select_user = 2131427393;

    public static int activity_send_query = 2131427394;

    public static int activity_signup = 2131427395;

    public static int activity_splash_screen = 2131427396;

    public static int activity_stock_reports = 2131427397;

    public static int activity_stock_transfer = 2131427398;

    public static int activity_today_reports = 2131427399;

    public static int activity_user_list = 2131427400;

    public static int activity_web_view = 2131427401;

    public static int animation_lay = 2131427402;

    public static int dailyincome_lay = 2131427404;

    public static int dthbrowselan_lay = 2131427420;

    public static int dthroffer_lay = 2131427421;

    public static int dthtollfree_lay = 2131427422;

    public static int internetcheck_lay = 2131427424;

    public static int lay_prepaid = 2131427425;

    public static int ledger_lay = 2131427426;

    public static int mybank_lay = 2131427478;

    public static int mycommissionl_lay = 2131427479;

    public static int prepaidbrwseplan_lay = 2131427487;

    public static int rechageoffer_lay = 2131427488;

    public static int recharge_lay = 2131427489;

    public static int rechargedialoge_lay = 2131427490;

    public static int search_lay = 2131427491;

    public static int spinnertext = 2131427495;

    public static int stockreports_lay = 2131427496;

    public static int userlist_lay = 2131427498;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131558400;

    public static int ic_launcher_foreground = 2131558401;

    public static int ic_launcher_round = 2131558402;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131689500;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_OneTouchPay = 2131755128;

    public static int CardView = 2131755296;

    public static int EditText = 2131755299;

    public static int MaterialEditText = 2131755320;

    public static int MyButton = 2131755321;

    public static int OneTouchPay = 2131755322;

    public static int Spinner = 2131755418;

    public static int TextView = 2131755539;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886081;
  }
}
