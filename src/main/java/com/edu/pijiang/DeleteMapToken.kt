/*
 * Gives Gson the generic Map<String, DownloadTask> type for delete requests.
 */
package com.edu.pijiang

import com.google.gson.reflect.TypeToken
import e.i.a.h.DownloadTask

class DeleteMapToken : TypeToken<Map<String, DownloadTask>>()
