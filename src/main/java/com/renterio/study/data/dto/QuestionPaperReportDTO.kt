package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * The result of an in-class test, shown by the live test's result dialog (the class was missing; nothing reads a
 * member of it yet).
 */
class QuestionPaperReportDTO : NoProguard
