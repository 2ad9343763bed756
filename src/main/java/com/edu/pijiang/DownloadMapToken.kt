/*
 * Gives Gson the generic Map<String, DownloadTask> type for start requests.
 */
package com.edu.pijiang

import com.google.gson.reflect.TypeToken
import e.i.a.h.DownloadTask

class DownloadMapToken : TypeToken<Map<String, DownloadTask>>()
