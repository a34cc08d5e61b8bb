package com.zalteria.mommypocket;

public class BR {
  public static final int _all = 0;
}
