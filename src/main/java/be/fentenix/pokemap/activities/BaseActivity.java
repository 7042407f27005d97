/*
 * Base for the app's activities that tracks network state and shows or hides a shared errors bar.
 * A receiver registered in onCreate and unregistered in onDestroy watches connectivity broadcasts.
 * While the activity is not paused, it shows the bar when the connection drops and hides it when
 * the connection returns, keeping the IConnection online flag in step. The errors bar is looked up
 * in onResume, and tapping it hides it.
 */
package be.fentenix.pokemap.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import be.fentenix.pokemap.PokeMapApplication;
import be.fentenix.pokemap.R;
import be.fentenix.pokemap.network.ConnectionHelper;
import be.fentenix.pokemap.network.IConnection;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

  static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
  private final BroadcastReceiver mChangeConnectionReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (CONNECTIVITY_CHANGE_ACTION.equals(action)
        && !isPaused
        ) {
        if (!Connection.isConnectedOrConnecting()) {
          if (context != null) {
            // Report a lost connection at most once per second
            boolean show = false;
            // -1 means no loss has been reported yet; otherwise a new report needs more than 1000
            // ms since the last one, so a drop at 10,600 after one at 10,000 is ignored.
            if (Connection.getConnectionTs() == -1) {
              show = true;
              Connection.setConnectionTs(System.currentTimeMillis());
            } else {
              if (System.currentTimeMillis() - Connection.getConnectionTs() > 1000L) {
                show = true;
                Connection.setConnectionTs(System.currentTimeMillis());
              }
            }

            if (show) {
              // Shows the bar only on the change from online to offline, so repeated drops don't
              // replay the animation.
              if (Connection.isOnline()) {
                BaseActivity.this.hideErrorsBar(false);
                Connection.setOnline(false);
              }
            }
          }
        } else {
          // Any connected or connecting state hides the bar and marks the connection online.
          BaseActivity.this.hideErrorsBar(true);
          Connection.setOnline(true);
        }
      }
    }
  };

  @Inject public IConnection Connection;
  private RelativeLayout errorsBar;
  private boolean isPaused;

  @Override
  protected void onPause() {
    super.onPause();
    isPaused = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    isPaused = false;
    // Layouts without an errors bar leave errorsBar null, which makes hideErrorsBar do nothing.
    if (findViewById(R.id.errorsBar) != null) {
      errorsBar = findViewById(R.id.errorsBar);
      errorsBar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BaseActivity.this.hideErrorsBar(true);
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((PokeMapApplication) getApplication()).getAppComponent().inject(this);
    IntentFilter filter = new IntentFilter(CONNECTIVITY_CHANGE_ACTION);
    this.registerReceiver(mChangeConnectionReceiver, filter);
    // Replaces the injected Connection with a ConnectionHelper for this activity, so the receiver
    // and subclasses use that instance.
    Connection = new ConnectionHelper(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.unregisterReceiver(this.mChangeConnectionReceiver);
  }

  /**
   * true slides the bar down and hides it, false slides it up and shows it; each acts only when
   * the bar's shown state differs, so repeated calls don't restart the animation.
   */
  public void hideErrorsBar(boolean hide) {
    try {
      if (errorsBar != null) {
        if (hide && errorsBar.isShown()) {
          Animation bottomDown = AnimationUtils.loadAnimation(this,
            R.anim.bottom_down);
          errorsBar.startAnimation(bottomDown);
          errorsBar.setVisibility(View.GONE);
        } else if (!hide && !errorsBar.isShown()) {
          Animation bottomUp = AnimationUtils.loadAnimation(this,
            R.anim.bottom_up);
          errorsBar.startAnimation(bottomUp);
          errorsBar.setVisibility(View.VISIBLE);
        }
      }
    } catch (Exception e) {
      Log.e("BaseActivity", "Exception: " + e);
    }
  }
}
