/*
 * Declares the member injection Hilt performs on GuideDownloadDetailsActivity.
 */
package com.sydato.android.home.guide_download;

public interface GuideDownloadDetailsActivity_GeneratedInjector {
  void injectGuideDownloadDetailsActivity(GuideDownloadDetailsActivity guideDownloadDetailsActivity);
}
