package com.talbemex.dms;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * Boolean attribute to control whether an aiming view is displayed in the image field of view.
         */
        public static final int aimingView = 2130968625;
        /**
         * Vertical offset of the aiming view from the center of the image field of view.
         */
        public static final int centerOffsetVertical = 2130968724;
        /**
         * Boolean attribute to control whether the UI should support tap to focus.
         */
        public static final int enableTapToFocus = 2130968896;
        /**
         * Boolean attribute to control whether an image-only result is displayed while
         * resolution is being requested.
         */
        public static final int imageOnly = 2130969010;
        /**
         * Boolean to control whether an aiming view is displayed within the image field of view.
         */
        public static final int showAimingView = 2130969317;
        /**
         * Boolean to control whether to show the detected region's outline
         */
        public static final int showDetectRegion = 2130969321;
        /**
         * Boolean Attribute to control whether the help prompts shall be displayed by default.
         */
        public static final int showHelpPrompts = 2130969323;
        /**
         * Boolean Attribute to control whether the spinner shall be displayed by default.
         */
        public static final int showSpinner = 2130969326;
        /**
         * Boolean Attribute to control whether the help prompts shall be displayed on top of the visualizer volume display.
         */
        public static final int visualizerBelowHelp = 2130969504;
        /**
         * Attribute to control the location of the visualizer volume display.
         */
        public static final int visualizerLocation = 2130969505;
        /**
         * Attribute to control the type of element of the visualizer volume display.
         */
        public static final int visualizerType = 2130969506;

        private attr() {
        }
    }

    public static final class color {
        public static final int dis_spinner = 2131099766;

        private color() {
        }
    }

    public static final class drawable {
        public static final int dis_mic = 2131230958;
        public static final int dis_viz_circle = 2131230959;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomLeft = 2131361890;
        public static final int bottomRight = 2131361891;
        public static final int help_textview = 2131362002;
        public static final int microphone = 2131362054;
        public static final int none = 2131362091;
        public static final int topLeft = 2131362244;
        public static final int topRight = 2131362246;
        public static final int visualizer = 2131362270;
        public static final int viz_microphone = 2131362271;
        public static final int viz_wave = 2131362272;

        private id() {
        }
    }

    public static final class layout {
        public static final int help_prompts = 2131558454;
        public static final int visualizer_mic = 2131558525;

        private layout() {
        }
    }

    public static final class string {
        public static final int camera_kb_error = 2131820585;
        public static final int error_camera_text_already_open = 2131820647;
        public static final int error_camera_text_configuration_failed = 2131820648;
        public static final int error_camera_text_disconnected = 2131820649;
        public static final int error_camera_text_io_error = 2131820650;
        public static final int error_camera_text_no_camera = 2131820651;
        public static final int error_camera_text_permission_error = 2131820652;
        public static final int error_camera_text_unknown = 2131820653;
        public static final int error_camera_title_already_open = 2131820654;
        public static final int error_camera_title_configuration_failed = 2131820655;
        public static final int error_camera_title_disconnected = 2131820656;
        public static final int error_camera_title_general_error = 2131820657;
        public static final int error_camera_title_io_error = 2131820658;
        public static final int error_camera_title_no_camera = 2131820659;
        public static final int error_camera_title_permission_error = 2131820660;
        public static final int error_camera_title_unknown = 2131820661;
        public static final int error_dis_text_already_initialized = 2131820662;
        public static final int error_dis_text_already_released = 2131820663;
        public static final int error_dis_text_invalid_license = 2131820664;
        public static final int error_dis_text_no_camera = 2131820665;
        public static final int error_dis_text_resolve = 2131820666;
        public static final int error_dis_title_already_initialized = 2131820667;
        public static final int error_dis_title_already_released = 2131820668;
        public static final int error_dis_title_audio = 2131820669;
        public static final int error_dis_title_camera_exception = 2131820670;
        public static final int error_dis_title_capture = 2131820671;
        public static final int error_dis_title_invalid_license = 2131820672;
        public static final int error_dis_title_no_camera = 2131820673;
        public static final int error_dis_title_reader = 2131820674;
        public static final int error_dis_title_resolve = 2131820675;
        public static final int error_dms_invalid_key = 2131820676;
        public static final int error_dms_reader_audio_unsupported_audio_config = 2131820677;
        public static final int error_dms_reader_image_alloc_failed = 2131820678;
        public static final int error_dms_reader_image_talbemex_required = 2131820679;
        public static final int error_dms_reader_image_unsupported_bitmap_format = 2131820680;
        public static final int error_dms_reader_image_unsupported_read_type = 2131820681;
        public static final int error_dms_reader_image_wrong_bitmap_format = 2131820682;
        public static final int error_dms_reader_internal = 2131820683;
        public static final int error_dms_reader_invalid_image_region = 2131820684;
        public static final int error_dms_reader_invalid_option = 2131820685;
        public static final int error_dms_reader_invalid_parameter = 2131820686;
        public static final int error_dms_reader_invalid_symbology = 2131820687;
        public static final int error_dms_reader_missing_detection_type = 2131820688;
        public static final int error_dms_reader_missing_listener = 2131820689;
        public static final int error_dms_reader_missing_module = 2131820690;
        public static final int error_dms_reader_missing_module_audio = 2131820691;
        public static final int error_dms_reader_missing_module_barcode = 2131820692;
        public static final int error_dms_reader_missing_module_watermark = 2131820693;
        public static final int error_dms_reader_no_valid_symbology = 2131820694;
        public static final int error_dms_reader_not_initialized = 2131820695;
        public static final int error_dms_resolver_bad_credentials = 2131820696;
        public static final int error_dms_resolver_invalid_response = 2131820697;
        public static final int error_dms_resolver_network = 2131820698;
        public static final int error_dms_resolver_no_listener = 2131820699;
        public static final int error_dms_resolver_not_started = 2131820700;
        public static final int error_dms_resolver_unsupported_resolver = 2131820701;
        public static final int error_dms_resolver_unsupported_symbology = 2131820702;
        public static final int error_success = 2131820704;
        public static final int exception_no_talbemex_reader = 2131820705;
        public static final int image_view = 2131820732;
        public static final int prompt_distance = 2131820801;
        public static final int prompt_focus = 2131820802;
        public static final int prompt_light = 2131820803;
        public static final int title_expanded_fresh = 2131820822;
        public static final int title_giai = 2131820823;
        public static final int title_smart_label = 2131820824;

        private string() {
        }
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a DMSDetectorView, in index order.
         * @see #DMSDetectorView_aimingView
         * @see #DMSDetectorView_centerOffsetVertical
         * @see #DMSDetectorView_enableTapToFocus
         * @see #DMSDetectorView_imageOnly
         * @see #DMSDetectorView_showAimingView
         * @see #DMSDetectorView_showDetectRegion
         * @see #DMSDetectorView_showHelpPrompts
         * @see #DMSDetectorView_showSpinner
         * @see #DMSDetectorView_visualizerBelowHelp
         * @see #DMSDetectorView_visualizerLocation
         * @see #DMSDetectorView_visualizerType
         */
        public static final int[] DMSDetectorView = {2130968625, 2130968724, 2130968896, 2130969010, 2130969317,
                2130969321, 2130969323, 2130969326, 2130969504, 2130969505, 2130969506};
        /**
         * Boolean attribute to control whether an aiming view is displayed in the image field of view.
         */
        public static final int DMSDetectorView_aimingView = 0;
        /**
         * Vertical offset of the aiming view from the center of the image field of view.
         */
        public static final int DMSDetectorView_centerOffsetVertical = 1;
        /**
         * Boolean attribute to control whether the UI should support tap to focus.
         */
        public static final int DMSDetectorView_enableTapToFocus = 2;
        /**
         * Boolean attribute to control whether an image-only result is displayed while
         * resolution is being requested.
         */
        public static final int DMSDetectorView_imageOnly = 3;
        /**
         * Boolean to control whether an aiming view is displayed within the image field of view.
         */
        public static final int DMSDetectorView_showAimingView = 4;
        /**
         * Boolean to control whether to show the detected region's outline
         */
        public static final int DMSDetectorView_showDetectRegion = 5;
        /**
         * Boolean Attribute to control whether the help prompts shall be displayed by default.
         */
        public static final int DMSDetectorView_showHelpPrompts = 6;
        /**
         * Boolean Attribute to control whether the spinner shall be displayed by default.
         */
        public static final int DMSDetectorView_showSpinner = 7;
        /**
         * Boolean Attribute to control whether the help prompts shall be displayed on top of the visualizer volume display.
         */
        public static final int DMSDetectorView_visualizerBelowHelp = 8;
        /**
         * Attribute to control the location of the visualizer volume display.
         */
        public static final int DMSDetectorView_visualizerLocation = 9;
        /**
         * Attribute to control the type of element of the visualizer volume display.
         */
        public static final int DMSDetectorView_visualizerType = 10;

        private styleable() {
        }
    }
}
