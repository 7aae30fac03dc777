package com.pelririx.android.billing;

public final class R {
  private R() {}

  public static final class xml {
    public static final int billing_backup_rules = 0x7f120001;

    private xml() {}
  }
}
