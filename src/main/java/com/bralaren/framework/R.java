package com.bralaren.framework;

public final class R {
}
