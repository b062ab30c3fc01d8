/*
 * Shows the details screen for one sponsor taken from the navigation params, on top of the generic
 * SocialDetailsFragment. Each Identifiable-based hook casts its item to Sponsor and forwards to a
 * typed overload, and most of those overloads read the current sponsor field. onCreate sets that
 * field from the params, and loadItemData may swap it for the matching entry found in the config's
 * sponsors features, together with that feature's id and type. bindDetails hides the menu button
 * when the sponsor's feature is missing from the config, and onViewCreated attaches a
 * collapsing-title animator to the app bar.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.DefaultDetailsTitleAnimatorImpl;

import java.util.List;

public class SponsorDetailsFragment extends SocialDetailsFragment implements ParametrizedFragment<SponsorParams>, AppStageInjectable {

    /**
     * Current sponsor: set from params in onCreate and replaced in loadItemData when the config
     * holds an entry with the same id, so the getters below then read the config copy.
     */
    private Sponsor mSponsor;
    private DefaultDetailsTitleAnimatorImpl titleAnimator;

    /**
     * Each generic hook casts its argument to Sponsor, so the base class must only pass the item
     * built in loadItemData; any other type throws ClassCastException.
     */
    @Override
    protected List getFiles(Identifiable item) {
        return getFiles((Sponsor) item);
    }

    @Override
    protected void bindDetails(AppStageConfig conf, Identifiable item) {
        bindDetails(conf, (Sponsor) item);
    }

    @Override
    protected Identifiable getSponsor() {
        return getCurrentSponsor();
    }

    @Override
    protected String getProfile(Identifiable item) {
        return getProfile((Sponsor) item);
    }

    @Override
    protected Drawable getPlaceholderImage(Identifiable item) {
        return getPlaceholderImage((Sponsor) item);
    }

    @Override
    protected String getLinkedin(Identifiable item) {
        return getLinkedin((Sponsor) item);
    }

    @Override
    protected String getFacebook(Identifiable item) {
        return getFacebook((Sponsor) item);
    }

    @Override
    protected String getGoogle(Identifiable item) {
        return getGoogle((Sponsor) item);
    }

    @Override
    protected String getTwitter(Identifiable item) {
        return getTwitter((Sponsor) item);
    }

    @Override
    protected String getWebsite(Identifiable item) {
        return getWebsite((Sponsor) item);
    }

    @Override
    protected String getPhone(Identifiable item) {
        return getPhone((Sponsor) item);
    }

    @Override
    protected String getEmail(Identifiable item) {
        return getEmail((Sponsor) item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated and loadItemData, which both dereference mSponsor.
        mSponsor = getParams(this).sponsor();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleAnimator = new DefaultDetailsTitleAnimatorImpl(view, mSponsor, getTitle(getContext()));
        // Hands the animator to the app bar's behavior so the title follows the collapsing bar.
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    protected boolean allowsComments() {
        // Comments and sharing are turned off for sponsor details.
        return false;
    }

    @Override
    protected boolean allowsSharing() {
        return false;
    }

    protected Sponsor getCurrentSponsor() {
        return mSponsor;
    }

    /**
     * These typed getters ignore their argument and read mSponsor; getWebsite alone reads the
     * argument.
     */
    protected List<FileItem> getFiles(Sponsor item) {
        return mSponsor.files;
    }

    protected String getEmail(Sponsor item) {
        return mSponsor.email;
    }

    protected String getPhone(Sponsor item) {
        return mSponsor.phone;
    }

    protected String getWebsite(Sponsor item) {
        return item.website;
    }

    protected String getProfile(Sponsor item) {
        return mSponsor.profile;
    }

    protected String getTwitter(Sponsor item) {
        return mSponsor.twitter;
    }

    protected String getGoogle(Sponsor item) {
        return mSponsor.google;
    }

    protected String getFacebook(Sponsor item) {
        return mSponsor.facebook;
    }

    protected String getLinkedin(Sponsor item) {
        return mSponsor.linkedin;
    }

    @Override
    protected ItemData<Sponsor> loadItemData(AppStageConfig config) {
        // Fallback values used when no sponsors feature in the config contains this id: the params
        // sponsor's own featureId and the fixed type "feature-sponsors".
        String featureId = mSponsor.featureId;
        String featureType = "feature-sponsors";

        Sponsor singleItem = null;
        // the first sponsor with the same id in any sponsors feature wins
        search:
        for (SponsorsFeature feature : config.data.getFeaturesByClass(SponsorsFeature.class)) {
            for (Sponsor sponsor : feature.sponsors()) {
                // Match on id only. If sponsor "s1" sits in feature "f2", the result carries "f2"
                // and that feature's type instead of the defaults.
                if (sponsor.id.equals(mSponsor.id)) {
                    singleItem = sponsor;
                    featureId = feature.id();
                    featureType = feature.type();
                    break search;
                }
            }
        }

        if (singleItem != null) {
            // Swapping in the config copy makes later getters and bindDetails use its current
            // fields rather than the params snapshot.
            mSponsor = singleItem;
        }

        return ItemData.create(
                mSponsor,
                Utils.findAttachedMaps(mSponsor.id, config),
                featureId,
                featureType
        );
    }

    protected void bindDetails(AppStageConfig conf, Sponsor item) {
        // The base binding runs first, so the button visibility change below is applied on top of
        // it.
        super.bindDetails(conf, item);

        // With a null config the check is skipped and the button stays as the base left it.
        if (conf != null && conf.data.getFeatureById(item.featureId) == null) {
            mMenuFab.setVisibility(View.GONE);
        }

        // Binding still runs when the button is hidden, and the subscription lasts until the
        // view is destroyed.
        unsubscribeOnDestroyView(bookmarkNotesBinder.bindBookmarkAndNotesButton(item, mMenuFab, getBaseActivity()));
    }

    protected Drawable getPlaceholderImage(Sponsor item) {
        // Every sponsor gets the same organization placeholder, whatever the item.
        return getResources().getDrawable(R.drawable.placeholder_organization);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Lets the component fill this fragment's injected fields, such as bookmarkNotesBinder.
        component.inject(this);
    }
}
