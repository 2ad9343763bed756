package com.edu.pijiang

import e.k.b.c0.TypeToken
import e.i.a.h.DownloadTask

/**
 * Same shape as DownloadMapToken, used for the delete request map.
 */
class DeleteMapToken : TypeToken<Map<String, DownloadTask>>()
