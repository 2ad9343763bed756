package k.a.a.g.type

/**
 * @desc: 发布状态
 */
 enum class PublishStatus(val code: Int) {
    /**
     * 未发布
     */
    DRAFT(0),

    /**
     * 已发布
     */
    PUBLISH(1),

    /**
     * 发布结束
     */
    END(2),
    /**
     * 正常结束
     */
    CLOSE(3)
}
