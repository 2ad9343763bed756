package k.a.a.g.type

/**
 * @desc: 资料字段类型
 */

 enum class ProfileField(id: Int, label: String) {
    /**用户头像*/
    AVATAR(1, "用户头像"),

    /**年级*/
    GRADE(2, "年级"),

    /**用户昵称*/
    USERNAME(3, "用户昵称"),

    /**性别*/
    SEX(4, "性别");

}
