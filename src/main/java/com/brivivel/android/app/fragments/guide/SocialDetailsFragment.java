/*
 * Specialises the details screen for speakers, sponsors and other SocialItem types. The title
 * comes from name, the description from profile and the files from files. There is no time label
 * and no polls bar. It adds a placeholder image and a contact list. Every getter goes through
 * social(), so at runtime T must be a SocialItem or a ClassCastException is thrown. getSession
 * delegates to getSponsor, which the concrete fragment implements.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.*;
import android.widget.*;

import butterknife.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.data.*;
import com.brivivel.android.app.model.config.*;
import com.brivivel.android.app.model.features.items.*;
import com.brivivel.android.app.utils.*;

import java.util.*;
import java.util.stream.*;

public abstract class SocialDetailsFragment<T extends Identifiable> extends BaseDetailsFragment<T> {

	@BindView(R.id.image) ImageView mImage;
	@BindView(R.id.contacts) TextView mContacts;

	protected abstract T getSponsor();

	protected abstract Drawable getPlaceholderImage(T item);

	/**
	 * Unchecked in practice, since T is bound only by Identifiable.
	 */
	private SocialItem social(T item) {
		return (SocialItem) item;
	}

	protected boolean allowsComments() {
		return false;
	}

	protected boolean allowsSharing() {
		return false;
	}

	/**
	 * Each field getter can be overridden to source that value differently.
	 */
	protected List<FileItem> getFiles(T item) {
		return social(item).files;
	}

	protected String getProfile(T item) {
		return social(item).profile;
	}

	protected String getEmail(T item) {
		return social(item).email;
	}

	protected String getPhone(T item) {
		return social(item).phone;
	}

	protected String getWebsite(T item) {
		return social(item).website;
	}

	protected String getTwitter(T item) {
		return social(item).twitter;
	}

	protected String getGoogle(T item) {
		return social(item).google;
	}

	protected String getFacebook(T item) {
		return social(item).facebook;
	}

	protected String getLinkedin(T item) {
		return social(item).linkedin;
	}

	@Override
	protected T getSession() {
		return getSponsor();
	}

	@Override
	protected List<FileItem> getSessionFiles(T item) {
		return getFiles(item);
	}

	@Override
	protected String getTimeLabel(T item) {
		// Social items have no time, so the label is hidden.
		return null;
	}

	@Override
	protected String getSessionTitle(T item) {
		return social(item).name;
	}

	@Override
	protected String getSessionDescription(T item) {
		return getProfile(item);
	}

	@Override
	protected int getInfoLayoutId() {
		return R.layout.layout_social_details_info;
	}

	@Override
	protected String getSessionType(T item) {
		// The runtime class name in lower case, for example Speaker gives "speaker". Locale.ROOT
		// keeps the result the same on every device locale.
		return item.getClass().getSimpleName().toLowerCase(Locale.ROOT);
	}

	@Override
	protected int getPollsBarLayoutId() {
		return 0;
	}

	@Override
	protected void bindDetails(AppStageConfig config, T item) {
		super.bindDetails(config, item);
		mImage.setImageDrawable(getPlaceholderImage(item));
		// Contacts appear in a fixed order: email, phone, website, twitter, google, facebook,
		// linkedin. Empty ones are dropped, so an item with only email and website shows two
		// lines.
		Utils.setValueOrHide(Stream.of(getEmail(item), getPhone(item), getWebsite(item), getTwitter(item),
				getGoogle(item), getFacebook(item), getLinkedin(item))
				.filter(contact -> !Utils.isEmpty(contact)).collect(Collectors.joining("\n")), mContacts);
	}
}
