package com.edu.pijiang

import e.k.b.c0.TypeToken

/**
 * Keeps the generic list type for Gson, which type erasure would otherwise lose.
 */
class UrlListToken : TypeToken<List<String>>()
