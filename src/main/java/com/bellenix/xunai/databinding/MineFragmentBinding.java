/*
 * Binding for the Me tab's layout. The constructor finds each view once under the root, and the
 * setters turn data straight into view state by showing or hiding views and setting texts. Only
 * the space and marquee values are also kept, so their getters return the last value set; the
 * other setters write to views alone and have no getters.
 */
package com.bellenix.xunai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bdlb.dekun.R;
import com.bellenix.xunai.function.mine.bean.MySpace;
import com.bellenix.xunai.function.mine.view.MineBanner;
import com.bellenix.xunai.function.mine.view.MineInviteView;
import config.MineConfig;

/** Binding for layout mine_fragment, as the data-binding generator writes it. */
public final class MineFragmentBinding extends ViewDataBinding {
    public final RecyclerView mineAbilityList;
    public final ImageView mineAvatar;
    public final MineBanner mineBanner;
    public final TextView mineEarnings;
    public final TextView mineEditInfo;
    public final TextView mineFans;
    public final TextView mineFollow;
    public final TextView mineFriend;
    public final TextView mineGender;
    public final MineInviteView mineInviteView;
    public final ImageView mineIvCharm;
    public final ImageView mineIvVip;
    public final ImageView mineIvWealth;
    public final ProgressBar mineLoading;
    public final TextView mineRecharge;
    public final TextView mineTvAuthReward;
    public final TextView mineTvChargeText;
    public final TextView mineTvGold;
    public final TextView mineTvInviteTips;
    public final TextView mineTvMarquee;
    public final TextView mineTvMoreReward;
    public final TextView mineTvNickname;
    /**
     * Last values passed to setSpace and setMarquee, and null until those are called.
     */
    private MySpace mSpace;
    private String mMarquee;

    private MineFragmentBinding(View root) {
        super(root);
        mineAbilityList = root.findViewById(R.id.mine_ability_list);
        mineAvatar = root.findViewById(R.id.mine_avatar);
        mineBanner = root.findViewById(R.id.mine_banner);
        mineEarnings = root.findViewById(R.id.mine_earnings);
        mineEditInfo = root.findViewById(R.id.mine_edit_info);
        mineFans = root.findViewById(R.id.mine_fans);
        mineFollow = root.findViewById(R.id.mine_follow);
        mineFriend = root.findViewById(R.id.mine_friend);
        mineGender = root.findViewById(R.id.mine_gender);
        mineInviteView = root.findViewById(R.id.mine_invite_view);
        mineIvCharm = root.findViewById(R.id.mine_iv_charm);
        mineIvVip = root.findViewById(R.id.mine_iv_vip);
        mineIvWealth = root.findViewById(R.id.mine_iv_wealth);
        mineLoading = root.findViewById(R.id.mine_loading);
        mineRecharge = root.findViewById(R.id.mine_recharge);
        mineTvAuthReward = root.findViewById(R.id.mine_tv_auth_reward);
        mineTvChargeText = root.findViewById(R.id.mine_tv_charge_text);
        mineTvGold = root.findViewById(R.id.mine_tv_gold);
        mineTvInviteTips = root.findViewById(R.id.mine_tv_invite_tips);
        mineTvMarquee = root.findViewById(R.id.mine_tv_marquee);
        mineTvMoreReward = root.findViewById(R.id.mine_tv_more_reward);
        mineTvNickname = root.findViewById(R.id.mine_tv_nickname);
    }

    /**
     * Wraps a view that is already inflated from the layout; any id not found in it leaves that
     * field null.
     */
    public static MineFragmentBinding bind(View view) {
        return new MineFragmentBinding(view);
    }

    public void setIsLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no space.
        mineLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void setMineConfig(MineConfig mineConfig) {
        // A null config hides the invite view, and so does a config whose getShowInvite is false.
        mineInviteView.setVisibility(mineConfig != null && mineConfig.getShowInvite() ? View.VISIBLE : View.GONE);
    }

    public void setSpace(MySpace space) {
        mSpace = space;
        // A null space clears both texts instead of failing.
        mineTvNickname.setText(space != null ? space.getNickName() : null);
        // The gold count follows a fixed label and a space, so a gold value of 120 shows that
        // label followed by 120.
        mineTvGold.setText(space != null ? "金币 " + space.getGold() : null);
    }

    public MySpace getSpace() {
        // Returns the same object that was passed to setSpace.
        return mSpace;
    }

    public void setIsMale(boolean isMale) {
        // Earnings show only when isMale is false; for a male user the earnings view is GONE.
        mineEarnings.setVisibility(isMale ? View.GONE : View.VISIBLE);
    }

    public void setInviteTips(String inviteTips) {
        // From here on the setters write the text as given, and null leaves the view empty.
        mineTvInviteTips.setText(inviteTips);
    }

    public void setMarquee(String marquee) {
        // Kept so getMarquee can return it, because the view holds only the shown text.
        mMarquee = marquee;
        mineTvMarquee.setText(marquee);
    }

    public String getMarquee() {
        return mMarquee;
    }

    public void setChargeText(String chargeText) {
        mineTvChargeText.setText(chargeText);
    }

    public void setMoreReward(String moreReward) {
        mineTvMoreReward.setText(moreReward);
    }

    public void setAuthReward(String authReward) {
        mineTvAuthReward.setText(authReward);
    }
}
