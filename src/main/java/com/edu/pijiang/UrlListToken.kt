/*
 * Gives Gson the generic List<String> type for stop requests.
 */
package com.edu.pijiang

import com.google.gson.reflect.TypeToken

class UrlListToken : TypeToken<List<String>>()
