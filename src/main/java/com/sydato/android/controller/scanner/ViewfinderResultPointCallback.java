/*
 * Relays every candidate result point that ZXing reports during decoding to the ViewfinderView
 * given at construction, one call per point.
 */
package com.sydato.android.controller.scanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

final class ViewfinderResultPointCallback implements ResultPointCallback {
  private final ViewfinderView viewfinderView;
  ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }
  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResultPoint(point);
  }
}
