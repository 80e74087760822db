/*
 * Maps each integer resource name to its resource ID, using the same 0xPPTTEEEE layout with
 * package byte 0x7f and type byte 0x0a. Entries run from 0x0000 to 0x003f, one per field, in
 * character-code order of the names.
 */
package com.jalveza.swingerscuddles;

/**
 * These fields hold resource IDs, not the configured numbers. The number behind DEFAULT_RADIO, for
 * example, comes from Resources.getInteger(0x7f0a0009), while 0x7f0a0009 itself is 2131361801.
 * Like every static final constant here, each ID is compiled into the classes that read it.
 */
public final class R$integer {
    /**
     * Uppercase names come first because ASCII capitals sort before lowercase letters. So
     * AMERICANO is entry 0x0000, and the first lowercase name, abc_config_activityDefaultDur, is
     * entry 0x0035.
     */
    public static final int AMERICANO = 0x7f0a0000;
    public static final int BISEX = 0x7f0a0001;
    public static final int BRITANICO = 0x7f0a0002;
    public static final int DEFAULT_ALTURA_MAXIMA = 0x7f0a0003;
    public static final int DEFAULT_ALTURA_MINIMA = 0x7f0a0004;
    public static final int DEFAULT_EDAD_MAXIMA = 0x7f0a0005;
    public static final int DEFAULT_EDAD_MINIMA = 0x7f0a0006;
    public static final int DEFAULT_PESO_MAXIMO = 0x7f0a0007;
    public static final int DEFAULT_PESO_MINIMO = 0x7f0a0008;
    public static final int DEFAULT_RADIO = 0x7f0a0009;
    public static final int GAY = 0x7f0a000a;
    public static final int GAY_ACTIVO = 0x7f0a000b;
    public static final int GAY_PASIVO = 0x7f0a000c;
    public static final int HETERO = 0x7f0a000d;
    public static final int HOMBRE = 0x7f0a000e;
    public static final int LESBIANA = 0x7f0a000f;
    public static final int LOGRO_ANUNCIO_BONIFICADO = 0x7f0a0010;
    public static final int LOGRO_COBRO_MENSUAL = 0x7f0a0011;
    public static final int LOGRO_COBRO_PETICION_CHAT_GENERAL = 0x7f0a0012;
    public static final int LOGRO_COMPRA_10_ESTRELLAS = 0x7f0a0013;
    public static final int LOGRO_COMPRA_20_ESTRELLAS = 0x7f0a0014;
    public static final int LOGRO_COMPRA_40_ESTRELLAS = 0x7f0a0015;
    public static final int LOGRO_COMPRA_5_ESTRELLAS = 0x7f0a0016;
    public static final int LOGRO_ENCUESTA = 0x7f0a0017;
    public static final int LOGRO_SIGNED_UP = 0x7f0a0018;
    public static final int MAX_CHAT_LENGTH = 0x7f0a0019;
    public static final int MAX_PHOTO_LENGTH = 0x7f0a001a;
    public static final int METRICO = 0x7f0a001b;
    public static final int MOTIVO_AD_REWARDED = 0x7f0a001c;
    public static final int MOTIVO_COBRO_MENSUAL = 0x7f0a001d;
    public static final int MOTIVO_COBRO_PETICION_CHAT_GENERAL = 0x7f0a001e;
    public static final int MOTIVO_COMPRA_10_ESTRELLAS = 0x7f0a001f;
    public static final int MOTIVO_COMPRA_20_ESTRELLAS = 0x7f0a0020;
    public static final int MOTIVO_COMPRA_40_ESTRELLAS = 0x7f0a0021;
    public static final int MOTIVO_DENUNCIA = 0x7f0a0022;
    public static final int MOTIVO_ENCUESTA = 0x7f0a0023;
    public static final int MOTIVO_SIGNED_UP = 0x7f0a0024;
    public static final int MUJER = 0x7f0a0025;
    public static final int NUM_MAX_FOTOS_NO_PREMIUM = 0x7f0a0026;
    public static final int NUM_MAX_FOTOS_PREMIUM = 0x7f0a0027;
    public static final int PAREJA = 0x7f0a0028;
    public static final int PERSONA = 0x7f0a0029;
    public static final int RELACION_ACTIVA = 0x7f0a002a;
    public static final int RELACION_PENDIENTE_APROBACION = 0x7f0a002b;
    /**
     * The Tam_ names sit between RELACION_PENDIENTE_APROBACION and VENGO_DE_CHAT_GENERAL because
     * 'R' < 'T' < 'V'. The lowercase letters after 'T' do not move them toward the lowercase
     * block, since only the first differing character decides.
     */
    public static final int Tam_Normal_icons = 0x7f0a002c;
    public static final int Tam_Notification_icons = 0x7f0a002d;
    public static final int Tam_Small_icons = 0x7f0a002e;
    public static final int Tam_estrella = 0x7f0a002f;
    public static final int Tam_leido = 0x7f0a0030;
    public static final int Tam_online = 0x7f0a0031;
    public static final int VENGO_DE_CHAT_GENERAL = 0x7f0a0032;
    public static final int VENGO_DE_MENSAJES = 0x7f0a0033;
    public static final int VENGO_DE_PRINCIPAL = 0x7f0a0034;
    public static final int abc_config_activityDefaultDur = 0x7f0a0035;
    public static final int abc_config_activityShortDur = 0x7f0a0036;
    public static final int app_bar_elevation_anim_duration = 0x7f0a0037;
    public static final int bottom_sheet_slide_duration = 0x7f0a0038;
    public static final int cancel_button_image_alpha = 0x7f0a0039;
    public static final int config_tooltipAnimTime = 0x7f0a003a;
    public static final int design_snackbar_text_max_lines = 0x7f0a003b;
    public static final int google_play_services_version = 0x7f0a003c;
    public static final int hide_password_duration = 0x7f0a003d;
    public static final int show_password_duration = 0x7f0a003e;
    /**
     * This is the last integer. Entry 0x003f is index 63, so the class holds 64 fields, at indices
     * 0 through 63.
     */
    public static final int status_bar_notification_info_maxnum = 0x7f0a003f;
}
