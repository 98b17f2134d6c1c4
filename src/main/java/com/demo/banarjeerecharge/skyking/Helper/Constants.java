package com.demo.banarjeerecharge.skyking.Helper;

public class Constants {
     /**
      * Must end with "/" for Retrofit's relative paths to resolve under it.
      */
     public static final String BASEURL ="https://topup-service.example/webandr/";
}
