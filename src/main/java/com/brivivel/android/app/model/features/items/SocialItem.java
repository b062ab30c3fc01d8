/*
 * Person or organisation with a profile, contact fields and files, read by SocialDetailsFragment
 * through its overridable getters.
 */
package com.brivivel.android.app.model.features.items;

import java.util.*;

public class SocialItem extends Item {
	public String name;
	public String profile;
	public String email;
	public String phone;
	public String website;
	public String twitter;
	public String google;
	public String facebook;
	public String linkedin;
	public List<FileItem> files;
}
