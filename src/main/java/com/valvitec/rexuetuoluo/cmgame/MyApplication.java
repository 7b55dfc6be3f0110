/*
 * Loads the native library megjb when the application is created.
 */
package com.valvitec.rexuetuoluo.cmgame;

import android.app.Application;

public class MyApplication extends Application{
   
   public void onCreate(){
       System.loadLibrary("megjb");
   }

}
