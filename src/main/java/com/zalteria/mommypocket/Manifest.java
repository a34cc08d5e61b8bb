package com.zalteria.mommypocket;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.zalteria.mommypocket.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.zalteria.mommypocket.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.zalteria.mommypocket.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.zalteria.mommypocket.permission.PUSH_WRITE_PROVIDER";
    }
}
