package com.galtabex.live.opensl;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820621;

        private string() {
        }
    }
}
