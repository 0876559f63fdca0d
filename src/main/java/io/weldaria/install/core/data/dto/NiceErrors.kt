/*
 * Defines a fixed catalogue of error messages, where each enum constant holds one prebuilt
 * ServerErrorMessage. Every entry pairs a snake_case key and a numeric code with two
 * Arabic/English LocalizationField texts, a MessageErrorLevel, and a MessageErrorSource that names
 * where the fault is attributed. Each message is built once, when the enum class initialises. It
 * is then the same instance for every caller that reads that constant.
 */
package io.weldaria.install.core.data.dto

/**
 * Declaration order sets only the ordinal and the order of values(). The numeric codes are
 * independent of it: the SDK block 5014–5019 comes first, and 5000 is declared after 5003. Nothing
 * in the enum checks that keys or codes are unique.
 */
enum class NiceErrors(val messageError: ServerErrorMessage) {
    /**
     * Arguments are passed by position as key, code, headline text, hint text, level and source,
     * and every entry below follows the same order. Swapping the two LocalizationField parameters
     * of ServerErrorMessage would therefore silently exchange the texts in every entry.
     */
    SDK_ALREADY_INSTALLED(
        ServerErrorMessage(
            "sdk_already_installed",
            5014,
            LocalizationField(
                arabic = "البرنامج المساعد للدفع مثبت بالفعل",
                english = "Payment plugin is already installed "
            ),
            LocalizationField(
                arabic = "يرجى إلغاء التثبيت والتثبيت مرة أخرى.",
                english = "Please uninstall and install again. "
            ), MessageErrorLevel.LOW,
            MessageErrorSource(
                arabic = "الجهاز",
                english = "Device",
                color = "#000000"
            )
        )
    ),
    /**
     * This is the only MEDIUM-level entry; every other entry uses LOW or HIGH.
     */
    SDK_DOWNLOAD_FILE_NOT_FOUND(
        ServerErrorMessage(
            "sdk_download_file_not_found",
            5015,
            LocalizationField(
                arabic = "تم تنزيل البرنامج المساعد للدفع ولكن لم يتم العثور عليه",
                english = "payment plugin downloaded but not found"
            ),
            LocalizationField(
                arabic = "لمزيد من المعلومات، يمكنك التواصل مع فريق الدعم الخاص بمزود الخدمة",
                english = "Contact your technical provider"
            ), MessageErrorLevel.MEDIUM,
            MessageErrorSource(
                arabic = "الجهاز",
                english = "Device",
                color = "#000000"
            )
        )
    ),
    /**
     * Code 5016 sits between the file-not-found entry (5015) and the unsupported-version entry
     * (5017), which keeps the SDK block contiguous from 5014 to 5019.
     */
    SDK_INSTALL_FAILED(
        ServerErrorMessage(
            "sdk_install_failed",
            5016,
            LocalizationField(
                arabic = "فشل تثبيت البرنامج المساعد للدفع",
                english = "payment plugin install failed"
            ),
            LocalizationField(
                arabic = "يرجى المحاولة مرة اخرى",
                english = "Please try again"
            ), MessageErrorLevel.HIGH,
            MessageErrorSource(
                arabic = "الجهاز",
                english = "Device",
                color = "#000000"
            )
        )
    ),
    /**
     * Like the other install-side entries above, it is attributed to the Device source.
     */
    SDK_UNSUPPORTED_ANDROID_SDK_VERSION(
        ServerErrorMessage(
            "sdk_unsupported_android_sdk_version",
            5017,
            LocalizationField(
                arabic = "إصدار sdk غير مدعوم",
                english = "unsupported sdk version"
            ),
            LocalizationField(
                arabic = "يرجى تحديث SDK الخاص بك",
                english = "Please update your SDK "
            ), MessageErrorLevel.HIGH,
            MessageErrorSource(
                arabic = "الجهاز",
                english = "Device",
                color = "#000000"
            )
        )
    ),
    /**
     * Unlike the other SDK_ entries, its source is the non-Device label that the generic errors
     * below also use.
     */
    SDK_DOWNLOAD_FAILED(
        ServerErrorMessage(
            "sdk_download_failed",
            5018,
            LocalizationField(
                arabic = "فشل تحميل البرنامج المساعد للدفع",
                english = "payment plugin failed to download"
            ),
            LocalizationField(
                arabic = "",
                english = "Please try to download again "
            ), MessageErrorLevel.HIGH,
            MessageErrorSource(
                arabic = "ExampleCo",
                english = "ExampleCo",
                color = "#000000"
            )
        )
    ),
    /**
     * Its Arabic and English headline is the same as in UNEXPECTED_ERROR and
     * PARSING_ERROR_MSG_FAILED, so only the key and the code (5001) tell these three apart.
     */
    PARSING_RESPONSE_FAILED(
        ServerErrorMessage(
            "parsing_response_failed",
            5001,
            LocalizationField(
                arabic = "حدث خطأ غير متوقع",
                english = "Unexpected Error"
            ),
            LocalizationField(
                arabic = "لمزيد من المعلومات، يمكنك التواصل مع فريق الدعم الخاص بمزود الخدمة",
                english = "Contact your technical provider"
            ), MessageErrorLevel.HIGH,
            MessageErrorSource(
                arabic = "ExampleCo",
                english = "ExampleCo",
                color = "#000000"
            )
        )
    ),
    /**
     * Alongside SDK_ALREADY_INSTALLED, this is one of only two LOW-level entries. It is attributed
     * to the Device, and its hint points the user at their own Wi-Fi or mobile connection.
     */
    NETWORK_ERROR(
        ServerErrorMessage(
            "network_error",
            5002,
            LocalizationField(
                arabic = "حدث خطأ في الشبكة",
                english = "A network error has occurred"
            ),
            LocalizationField(
                arabic = "تحقق من الاتصال بشبكة Wi-Fi أو 4G/5G ",
                english = "Check your Wi-Fi or 4G/5G connection"
            ), MessageErrorLevel.LOW,
            MessageErrorSource(
                arabic = "الجهاز",
                english = "Device",
                color = "#000000"
            )
        )
    ),
    /**
     * Code 5003, with the same headline as PARSING_RESPONSE_FAILED and PARSING_ERROR_MSG_FAILED.
     */
    UNEXPECTED_ERROR(
        ServerErrorMessage(
            "unexpected_error",
            5003,
            LocalizationField(
                arabic = "حدث خطأ غير متوقع",
                english = "Unexpected Error"
            ),
            LocalizationField(
                arabic = "لمزيد من المعلومات، يمكنك التواصل مع فريق الدعم الخاص بمزود التقنية",
                english = "Contact your technical provider"
            ), MessageErrorLevel.HIGH,
            MessageErrorSource(
                arabic = "ExampleCo",
                english = "ExampleCo",
                color = "#000000"
            )
        )
    ),

    /**
     * This entry holds the lowest code, 5000, yet it is declared after 5001–5003. Sorting the
     * entries by ordinal and sorting them by code therefore give different orders.
     */
    PARSING_ERROR_MSG_FAILED(
        ServerErrorMessage(
            "parsing_error_msg_failed",
            5000,
            LocalizationField(
                arabic = "حدث خطأ غير متوقع",
                english = "Unexpected Error"
            ),
            LocalizationField(
                arabic = "لمزيد من المعلومات، يمكنك التواصل مع فريق الدعم الخاص بمزود الخدمة",
                english = "Contact your technical provider"
            ), MessageErrorLevel.HIGH,
            MessageErrorSource(
                arabic = "ExampleCo",
                english = "ExampleCo",
                color = "#000000"
            )
        )
    ),

    /**
     * Declared last and holding the highest code, 5019. The trailing commas after its English
     * strings and after this constant are valid Kotlin syntax and change nothing.
     */
    SDK_MARKETPLACE_STORE_FAILED(
        ServerErrorMessage(
            "sdk_marketplace_store_failed",
            5019,
            LocalizationField(
                arabic = "لم نستطع إيجاد التطبيق على متجر التطبيقات",
                english = "Could Not Find Application on System's Apps Marketplace Store",
            ),
            LocalizationField(
                arabic = "يرجى المحاولة مرة اخرى",
                english = "Please try again",
            ), MessageErrorLevel.HIGH,
            MessageErrorSource(
                arabic = "الجهاز",
                english = "Device",
                color = "#000000"
            )
        )
    ),


}
