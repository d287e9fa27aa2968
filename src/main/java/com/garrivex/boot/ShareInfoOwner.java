/*
 * Holds a reference to a ShareInfoActivty and has no behavior of its own.
 */
package com.garrivex.boot;

class ShareInfoOwner {
	final ShareInfoActivty activity;

	ShareInfoOwner(ShareInfoActivty activty) {
		this.activity = activty;
	}
}
