package de.talnolor.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.util.Log;

import androidx.core.content.FileProvider;

public class TalnolorFileProvider extends FileProvider {

  // Looks up the authority this provider is registered with, or null if it is not registered
  public static String getAuthority( Context context ) {
    ComponentName cn = new ComponentName( context.getApplicationContext(), TalnolorFileProvider.class.getName() );
    try {
      ProviderInfo pi = context.getPackageManager().getProviderInfo( cn, 0 );
      return pi.authority;
    } catch( PackageManager.NameNotFoundException e ) {
      // A missing registration is logged and reported as null; callers must handle null.
      Log.e( "TalnolorFileProvider", "getAuthority: ", e );
      return null;
    }
  }
}
