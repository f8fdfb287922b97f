/*
 * Shows the account area: avatar, nickname and a login or logout button, plus entries that open
 * the profile, message, favorites, feedback and settings screens. onCreateView registers this
 * fragment's listener with the shared UserManager and picks the logged-in or logged-out look. When
 * logged in, it also asks the manager to pull fresh user info. One click handler serves every
 * entry and sends a logged-out user to the login dialog for everything except settings.
 */
package com.belvitec.supero.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitec.supero.R;
import com.belvitec.supero.api.UserListener;
import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.ui.activity.FavoritesActivity;
import com.belvitec.supero.ui.activity.FeedbackActivity;
import com.belvitec.supero.ui.activity.MessageActivity;
import com.belvitec.supero.ui.activity.ProfileActivity;
import com.belvitec.supero.ui.activity.SettingsActivity;
import com.belvitec.supero.ui.util.ClickUtils;

public class MyFragment extends Fragment {

  /**
   * Assigned in onCreateView, so onClick relies on the view having been created at least once.
   */
  UserManager userManager;

  @Bind(R.id.iv_my_avatar) ImageView ivAvatar;
  @Bind(R.id.tv_my_nickname) TextView tvNickname;
  @Bind(R.id.btn_my_login) Button btnLogin;

  /**
   * Created once with the fragment, so the same listener object is registered again each time the
   * view is recreated.
   */
  private UserListener userListener = new MyFragmentUserListener(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my, container, false);
    ButterKnife.bind(this, view);

    userManager = UserManager.getInstance();
    userManager.setListener(userListener);

    if (userManager.isLoggedIn()) {
      showLoggedInState();
      userManager.pullUserInfo();
    } else {
      showLoggedOutState();
    }

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  /**
   * Clears the nickname and shows the default portrait; showLoggedInState changes only the button
   * and leaves nickname and avatar as they are.
   */
  final void showLoggedOutState() {
    btnLogin.setBackgroundResource(R.drawable.bg_login_btn);
    btnLogin.setTextColor(getResources().getColor(R.color.white));
    btnLogin.setText(R.string.login);

    tvNickname.setText("");
    Glide.with(this).load(R.mipmap.ic_portrait).into(ivAvatar);
  }

  final void showLoggedInState() {
    btnLogin.setBackgroundResource(R.drawable.bg_logout_btn);
    btnLogin.setTextColor(getResources().getColor(R.color.secondary_text));
    btnLogin.setText(R.string.logout);
  }

  @OnClick({
      R.id.tv_my_profile, R.id.tv_my_message, R.id.tv_my_favorites, R.id.tv_my_feedback,
      R.id.tv_my_settings, R.id.btn_my_login
  })
  public void onClick(View view) {
    // A second guard on top of the debouncing listener, dropping repeat clicks that fall within
    // ClickUtils' window.
    if (ClickUtils.isFastDoubleClick()) return;

    // Every entry except settings requires a logged-in user.
    if (view.getId() == R.id.tv_my_settings || userManager.isLoggedIn()) {
      switch (view.getId()) {
        case R.id.tv_my_profile: {
          startActivity(new Intent(getActivity(), ProfileActivity.class));
          break;
        }
        case R.id.tv_my_message: {
          startActivity(new Intent(getActivity(), MessageActivity.class));
          break;
        }
        case R.id.tv_my_favorites: {
          startActivity(new Intent(getActivity(), FavoritesActivity.class));
          break;
        }
        case R.id.tv_my_feedback: {
          startActivity(new Intent(getActivity(), FeedbackActivity.class));
          break;
        }
        case R.id.tv_my_settings: {
          startActivity(new Intent(getActivity(), SettingsActivity.class));
          break;
        }
        // This case is reached only after the logged-in check above passed, so a logged-out press
        // on this button goes through the outer else.
        case R.id.btn_my_login: {
          if (userManager.isLoggedIn()) {
            userManager.logout();
          } else {
            userManager.showLoginDialog(getChildFragmentManager());
          }
          break;
        }
        default:
          break;
      }
    } else {
      // A logged-out user gets the login dialog for every entry except settings, including the
      // login button itself.
      userManager.showLoginDialog(getChildFragmentManager());
    }
  }

}
