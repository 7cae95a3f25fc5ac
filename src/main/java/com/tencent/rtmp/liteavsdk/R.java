package com.tencent.rtmp.liteavsdk;

public final class R {

    private R() {

    }

    public static final class string {

        public static final int TrackType_audio = 2131689474;
        public static final int TrackType_metadata = 2131689475;
        public static final int TrackType_subtitle = 2131689476;
        public static final int TrackType_timedtext = 2131689477;
        public static final int TrackType_unknown = 2131689478;
        public static final int TrackType_video = 2131689479;
        public static final int VideoView_error_button = 2131689486;
        public static final int VideoView_error_text_invalid_progressive_playback =
                2131689487;
        public static final int VideoView_error_text_unknown = 2131689488;
        public static final int VideoView_player_AndroidMediaPlayer =
                2131689489;
        public static final int VideoView_player_IjkExoMediaPlayer =
                2131689490;
        public static final int VideoView_player_IjkMediaPlayer =
                2131689491;
        public static final int VideoView_player_none = 2131689492;
        public static final int VideoView_render_none = 2131689493;
        public static final int VideoView_render_surface_view = 2131689494;
        public static final int VideoView_render_texture_view = 2131689495;
        public static final int a_cache = 2131689497;
        public static final int bit_rate = 2131689737;
        public static final int fps = 2131689819;
        public static final int ijkplayer_dummy = 2131689824;
        public static final int load_cost = 2131689883;
        public static final int mi__selected_audio_track =
                2131689907;
        public static final int mi__selected_subtitle_track =
                2131689908;
        public static final int mi__selected_video_track =
                2131689909;
        public static final int mi_bit_rate = 2131689910;
        public static final int mi_channels = 2131689911;
        public static final int mi_codec = 2131689912;
        public static final int mi_frame_rate = 2131689913;
        public static final int mi_language = 2131689914;
        public static final int mi_length = 2131689915;
        public static final int mi_media = 2131689916;
        public static final int mi_pixel_format = 2131689917;
        public static final int mi_player = 2131689918;
        public static final int mi_profile_level = 2131689919;
        public static final int mi_resolution = 2131689920;
        public static final int mi_sample_rate = 2131689921;
        public static final int mi_stream_fmt1 = 2131689922;
        public static final int mi_type = 2131689923;
        public static final int N_A = 2131689473;
        public static final int seek_cost = 2131690034;
        public static final int seek_load_cost = 2131690035;
        public static final int tcp_speed = 2131690062;
        public static final int v_cache = 2131690086;

        public static final int sample = 2131690030;
        public static final int tracks = 2131690072;
        public static final int vdec = 2131690087;
        public static final int media_information = 2131689906;
        public static final int settings = 2131690042;
        public static final int toggle_ratio = 2131690070;
        public static final int toggle_player = 2131690069;
        public static final int toggle_render = 2131690071;
        public static final int VideoView_ar_16_9_fit_parent = 2131689480;
        public static final int VideoView_ar_4_3_fit_parent = 2131689481;
        public static final int VideoView_ar_aspect_fill_parent = 2131689482;
        public static final int VideoView_ar_aspect_wrap_content = 2131689484;
        public static final int VideoView_ar_match_parent = 2131689485;
        public static final int app_name = 2131689642;
        public static final int VideoView_ar_aspect_fit_parent = 2131689483;
        public static final int show_info = 2131690043;
        public static final int close = 2131689756;

        public static final int recent = 2131690004;
        public static final int exit = 2131689812;

        private string() {

        }
    }

    public static final class id {

        public static final int none = 2131296740;
        public static final int fill = 2131296488;

        private id() {

        }
    }
}
