/*
 * Sponsor item, which adds no fields to SocialItem; its class name gives the type "sponsor".
 */
package com.brivivel.android.app.model.features.items;

public class Sponsor extends SocialItem {
}
