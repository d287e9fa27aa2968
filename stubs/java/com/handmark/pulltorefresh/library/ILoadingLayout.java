// Stands in for the pull-to-refresh library's ILoadingLayout: the texts its loading header shows.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	/** Shown while pulling, before the pull is far enough to refresh. */
	void setPullLabel(CharSequence pullLabel);

	/** Shown once letting go would refresh. */
	void setReleaseLabel(CharSequence releaseLabel);

	/** Shown while refreshing. */
	void setRefreshingLabel(CharSequence refreshingLabel);
}
