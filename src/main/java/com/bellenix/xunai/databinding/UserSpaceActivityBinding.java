/*
 * Binding for a user's space page. The constructor finds every view once under the root, and the
 * setters map the page's state onto views. setUserSpace fills the header texts and the accost
 * button from a UserSpace and keeps it for getUserSpace. Several setters share views: the follow
 * buttons get their text from setIsFollowed and their visibility from setIsSelf, and the call
 * button gets its visibility from setBothMale and its text from setCallFreeVideoEnable. Each of
 * these settings stays until the same setter runs again.
 */
package com.bellenix.xunai.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bdlb.dekun.R;
import com.bellenix.xunai.function.space.model.UserSpace;
import com.bellenix.xunai.view.VoiceSignView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding for layout user_space_activity, as the data-binding generator writes it. */
public final class UserSpaceActivityBinding extends ViewDataBinding {
    public final AppBarLayout spaceAppBar;
    public final View spaceBottomLayout;
    public final Button spaceBtnAccost;
    public final Button spaceBtnCall;
    public final Button spaceBtnChat;
    public final Button spaceBtnEdit;
    public final Button spaceBtnFollow;
    public final Button spaceBtnGift;
    public final Button spaceBtnRecordVoice;
    public final View spaceContent;
    public final ImageView spaceIvAuth;
    public final ImageView spaceIvBack;
    public final ImageView spaceIvLevel;
    public final ImageView spaceIvMore;
    public final ImageView spaceIvVip;
    public final ImageView spaceIvVolume;
    public final ImageView spaceIvWealth;
    public final LinearLayout spaceLlBadges;
    public final View spaceOtherActions;
    public final ViewPager2 spacePhotoWall;
    public final View spaceSelfActions;
    public final TabLayout spaceTabLayout;
    public final View spaceTopBar;
    public final TextView spaceTopFollow;
    public final View spaceTopLayout;
    public final TextView spaceTopTitle;
    public final TextView spaceTvNickname;
    public final TextView spaceTvPhotoCount;
    public final TextView spaceVGender;
    public final ViewPager2 spaceViewPager;
    public final VoiceSignView spaceVoiceSign;
    /**
     * The last UserSpace passed in, null included; getUserSpace returns it.
     */
    private UserSpace mUserSpace;

    private UserSpaceActivityBinding(View root) {
        super(root);
        spaceAppBar = root.findViewById(R.id.space_app_bar);
        spaceBottomLayout = root.findViewById(R.id.space_bottom_layout);
        spaceBtnAccost = root.findViewById(R.id.space_btn_accost);
        spaceBtnCall = root.findViewById(R.id.space_btn_call);
        spaceBtnChat = root.findViewById(R.id.space_btn_chat);
        spaceBtnEdit = root.findViewById(R.id.space_btn_edit);
        spaceBtnFollow = root.findViewById(R.id.space_btn_follow);
        spaceBtnGift = root.findViewById(R.id.space_btn_gift);
        spaceBtnRecordVoice = root.findViewById(R.id.space_btn_record_voice);
        spaceContent = root.findViewById(R.id.space_content);
        spaceIvAuth = root.findViewById(R.id.space_iv_auth);
        spaceIvBack = root.findViewById(R.id.space_iv_back);
        spaceIvLevel = root.findViewById(R.id.space_iv_level);
        spaceIvMore = root.findViewById(R.id.space_iv_more);
        spaceIvVip = root.findViewById(R.id.space_iv_vip);
        spaceIvVolume = root.findViewById(R.id.space_iv_volume);
        spaceIvWealth = root.findViewById(R.id.space_iv_wealth);
        spaceLlBadges = root.findViewById(R.id.space_ll_badges);
        spaceOtherActions = root.findViewById(R.id.space_other_actions);
        spacePhotoWall = root.findViewById(R.id.space_photo_wall);
        spaceSelfActions = root.findViewById(R.id.space_self_actions);
        spaceTabLayout = root.findViewById(R.id.space_tab_layout);
        spaceTopBar = root.findViewById(R.id.space_top_bar);
        spaceTopFollow = root.findViewById(R.id.space_top_follow);
        spaceTopLayout = root.findViewById(R.id.space_top_layout);
        spaceTopTitle = root.findViewById(R.id.space_top_title);
        spaceTvNickname = root.findViewById(R.id.space_tv_nickname);
        spaceTvPhotoCount = root.findViewById(R.id.space_tv_photo_count);
        spaceVGender = root.findViewById(R.id.space_v_gender);
        spaceViewPager = root.findViewById(R.id.space_view_pager);
        spaceVoiceSign = root.findViewById(R.id.space_voice_sign);
    }

    /**
     * An id absent from the view's layout leaves that field null, and the setters that use it then
     * throw.
     */
    public static UserSpaceActivityBinding bind(View view) {
        return new UserSpaceActivityBinding(view);
    }

    public void setIsAuth(boolean isAuth) {
        // GONE when isAuth is false, so the icon leaves no gap among its neighbours.
        spaceIvAuth.setVisibility(isAuth ? View.VISIBLE : View.GONE);
    }

    /** Nickname (also the top bar's title), age, and accost or chat on the accost button. */
    public void setUserSpace(UserSpace userSpace) {
        mUserSpace = userSpace;
        // The value is stored before this check, so null clears getUserSpace but leaves the old
        // texts on screen.
        if (userSpace == null) return;
        spaceTvNickname.setText(userSpace.getNickName());
        spaceTopTitle.setText(userSpace.getNickName());
        // The age is shown as plain digits in the view named for gender; for example, 24 becomes
        // "24".
        spaceVGender.setText(String.valueOf(userSpace.getAge()));
        // A user with isAccost true gets the chat label, and anyone else gets the accost label.
        spaceBtnAccost.setText(userSpace.isAccost() ? R.string.space_chat : R.string.space_accost);
    }

    public UserSpace getUserSpace() {
        return mUserSpace;
    }

    /** Two men get no video call. */
    public void setBothMale(boolean bothMale) {
        // Only visibility changes here, so the label set by setCallFreeVideoEnable survives hiding
        // and showing.
        spaceBtnCall.setVisibility(bothMale ? View.GONE : View.VISIBLE);
    }

    public void setIsFollowed(boolean isFollowed) {
        // One string resource serves both the body and the top-bar follow buttons, so this setter
        // leaves them reading alike.
        int text = isFollowed ? R.string.space_followed : R.string.space_follow;
        spaceBtnFollow.setText(text);
        spaceTopFollow.setText(text);
    }

    /** My own page shows edit buttons instead of follow, more and the actions on a user. */
    public void setIsSelf(boolean isSelf) {
        // Computed once: the four views about another user share one visibility, and the self
        // actions get the opposite.
        int other = isSelf ? View.GONE : View.VISIBLE;
        spaceOtherActions.setVisibility(other);
        spaceBtnFollow.setVisibility(other);
        spaceTopFollow.setVisibility(other);
        spaceIvMore.setVisibility(other);
        spaceSelfActions.setVisibility(isSelf ? View.VISIBLE : View.GONE);
    }

    public void setCallFreeVideoEnable(boolean enable) {
        // true picks the free-call label and false the plain call label.
        spaceBtnCall.setText(enable ? R.string.space_call_free : R.string.space_call);
    }
}
