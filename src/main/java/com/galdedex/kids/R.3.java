package com.galdedex.kids;

public final class R {}
