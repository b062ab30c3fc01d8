/*
 * Asks a freshly signed-up user to verify their e-mail, shown modally with the address in bold.
 * While the screen is resumed it polls the user's profile on a timer, and a check button runs one
 * manual check behind a progress indicator. Either path, on a verified result, calls
 * handleLoginResult with true to continue the login flow. Pressing back logs the user out and
 * clears app state.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;

public class ProfileVerificationFragment extends BaseLoginFragment
        implements ParametrizedFragment<SignUpParams> {

    /**
     * The verification screen always opens in modal mode.
     */
    @Override public boolean startInModalMode() {
        return true;
    }

    @BindView(R.id.message) TextView messageTV;
    @BindView(R.id.progress_layout) ProgressLayout progressLayout;

    /**
     * Address to verify; it can stay empty when neither the params nor the profile supply one.
     */
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getParams(this).email();
        // Without an e-mail in the params, the profile's "brivivel" social entry is shown
        // instead. With no profile the value stays as the params gave it.
        if (Utils.isEmpty(email)) {
            final Profile profile = userProfileProvider.profile();
            if (profile != null) {
                email = profile.social.get("brivivel");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The formatted message embeds the address, and textSpan then bolds that same substring
        // inside it.
        messageTV.setText(getString(R.string.email_verification_message, email));
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @Override public void onResume() {
        // The interval's first tick comes after 5 seconds, then one every 60 seconds.
        // unsubscribeOnPause stops the polling while paused, and each resume starts it again.
        super.onResume();
        // polls the profile until the e-mail is verified
        unsubscribeOnPause(Observable.interval(5L, 60L, TimeUnit.SECONDS)
                .flatMap(l -> checkRoutine())
                .filter(UtilityFunctions.identity())
                .subscribe(verified -> {
                    // Only true results get past the identity filter, so each verified poll calls
                    // handleLoginResult.
                    handleLoginResult(Single.just(true));
                })
        );
    }

    @OnClick(R.id.check)
    protected void onCheckClick() {
        // The progress view is shown before the request. doOnTerminate switches back to content
        // when the single check completes, including the unverified case, where the filter drops
        // the value.
        showProgress();
        // Tied to the fragment's destroy rather than pause, so a check in progress keeps running
        // while paused.
        unsubscribeOnDestroy(checkRoutine()
                .filter(UtilityFunctions.identity())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::showContent)
                .subscribe(verified -> {
                    handleLoginResult(Single.just(true));
                })
        );
    }

    private Observable<Boolean> checkRoutine() {
        // Fetches the profile and maps it to whether its e-mail is VERIFIED. Errors become false,
        // so a failed request counts as not verified instead of ending the polling stream.
        return userApi
                .myProfile()
                .concatMap(profile -> Observable.just(profile.verified == Profile.EmailVerified.VERIFIED))
                .onErrorReturn(e -> false);
    }

    @Override
    public boolean onBackPressed() {
        // Logout is fired with a no-op subscriber, and its result is ignored.
        userApi.logout().subscribe(RxUtils.nop());
        // Local app state is cleared right away, without waiting for the logout call.
        LogoutHelper.create(getBaseActivity())
                .clearAppState();
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.email_verification_title);
    }

    @Override protected void showProgress() {
        progressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override protected void showContent() {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Only a true flag opens AccessCodeActivity; false does nothing on this screen.
     */
    @Override protected void showAccessCodeField(boolean show) {
        if (show) {
            startActivity(AccessCodeActivity.intent(getBaseActivity()));
        }
    }
}
