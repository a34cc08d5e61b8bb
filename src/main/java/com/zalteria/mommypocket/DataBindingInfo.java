package com.zalteria.mommypocket;

public class DataBindingInfo {
}
