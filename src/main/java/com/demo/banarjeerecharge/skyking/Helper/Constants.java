package com.demo.banarjeerecharge.skyking.Helper;

public class Constants {
     /**
      * Must end with "/" for Retrofit's relative paths to resolve under it. The system property
      * baseurl overrides it.
      */
     public static final String BASEURL = System.getProperty("baseurl", "https://topup-service.example/webandr/");
}
