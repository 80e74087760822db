/*
 * Gives each named view, menu item and layout keyword a fixed int id, so Java code can find
 * widgets in inflated layouts, usually through findViewById, and compare ids in click or menu
 * handlers. Every value shares the high bytes 0x7f09, and only the low part differs. That low part
 * counts up by one per constant in listing order, from 0x000 for ALT to 0x2b6 for wrap_content, so
 * 695 ids are declared. The fields are compile-time constants, so each caller copies the number
 * into its own bytecode instead of reading this class at run time. There is no state, no method
 * and no required call order.
 */
package com.jalveza.swingerscuddles;

/**
 * Holds only static final int fields and is referred to by name, as R$id.SomeName. Because every
 * field is a constant, a switch over a clicked view's id can use these names as case labels
 * directly.
 */
public final class R$id {
  /**
   * First entry, with low part 0x000, so ALT is 0x7f090000, or 2131296256 in decimal, the form
   * that log output and exception messages usually print. Subtract 2131296256 from any decimal id
   * seen in a log to get its offset in this list. ALT sorts before Admob_adView because the
   * comparison is by character code: after the shared 'A', 'L' (0x4C) is lower than 'd' (0x64).
   */
  public static final int ALT = 0x7f090000;

  /**
   * Entry 1. Values follow listing order, so a new id whose name sorts before existing ones shifts
   * every later value up by one. Since callers inline the numbers, every class that uses these ids
   * must be rebuilt together with this one, or old code will look up the wrong widget. For the
   * same reason no id should be stored in preferences or sent to a server and then trusted in a
   * later build.
   */
  public static final int Admob_adView = 0x7f090001;

  /**
   * CTRL comes before CardView_cabecera because 'T' (0x54) sorts below 'a' (0x61). This shows
   * again that upper-case letters come before every lower-case letter in this ordering.
   */
  public static final int CTRL = 0x7f090002;

  public static final int CardView_cabecera = 0x7f090003;

  /**
   * CardView_cabecera and this Cardview_ group differ only in the case of one letter. 'V' (0x56)
   * sorts below 'v' (0x76), so CardView_ comes first. Java names are case-sensitive, so a lookup
   * written with the other casing refers to a different constant, or does not compile at all.
   */
  public static final int Cardview_list_pareja_TextView_distancia = 0x7f090004;

  public static final int Cardview_list_pareja_TextView_rango_edades = 0x7f090005;

  /**
   * Ids for widgets inside a repeated list row. When the same row layout is inflated many times,
   * every copy carries the same id. findViewById returns the first match it finds in the tree it
   * searches, so these lookups must start from the row's own root view and not from the activity,
   * or every row would update the first row's widget.
   */
  public static final int Cardview_list_persona_ImageView_casa = 0x7f090006;

  public static final int Cardview_list_persona_ImageView_coche = 0x7f090007;

  public static final int Cardview_list_persona_ImageView_estrella = 0x7f090008;

  public static final int Cardview_list_persona_ImageView_moto = 0x7f090009;

  public static final int Cardview_list_persona_ImageView_online = 0x7f09000a;

  public static final int Cardview_list_persona_ImageView_premium = 0x7f09000b;

  public static final int Cardview_list_persona_ImageView_sexualidad = 0x7f09000c;

  public static final int Cardview_list_persona_ImageView_usuario = 0x7f09000d;

  public static final int Cardview_list_persona_TextView_altura = 0x7f09000e;

  public static final int Cardview_list_persona_TextView_distancia = 0x7f09000f;

  public static final int Cardview_list_persona_TextView_edad = 0x7f090010;

  public static final int Cardview_list_persona_TextView_estrellas = 0x7f090011;

  public static final int Cardview_list_persona_TextView_nombre = 0x7f090012;

  public static final int Cardview_list_persona_TextView_peso = 0x7f090013;

  public static final int Cardview_list_persona_TextView_quiero_dejar_claro = 0x7f090014;

  public static final int Cardview_list_persona_TextView_raza = 0x7f090015;

  /**
   * Entry 0x16, which is 22. This id names the row container itself, not one of its children. The
   * children's offsets run from 0x06 to 0x15 just above it.
   */
  public static final int Cardview_list_persona_view = 0x7f090016;

  public static final int Chat_List_ImageView = 0x7f090017;

  public static final int Chat_List_TextView = 0x7f090018;

  /**
   * Dialog_signup_ ids come before the Dialogo_ ids because the first difference is '_' (0x5F)
   * against 'o' (0x6F). The three ids are for the sign-up dialog's input fields. They are read
   * from the dialog's own view, which exists only after the dialog's layout has been inflated.
   */
  public static final int Dialog_signup_email = 0x7f090019;

  public static final int Dialog_signup_password1 = 0x7f09001a;

  public static final int Dialog_signup_password2 = 0x7f09001b;

  /**
   * The four Button ids in this dialog have offsets 0x1c to 0x1f. A single click listener shared
   * by these buttons can branch on View.getId() against these constants. No two of them share a
   * value, so each branch matches exactly one button.
   */
  public static final int Dialogo_cambiar_foto_Button_borrar_foto = 0x7f09001c;

  public static final int Dialogo_cambiar_foto_Button_cambiar_foto = 0x7f09001d;

  public static final int Dialogo_cambiar_foto_Button_hacer_foto = 0x7f09001e;

  public static final int Dialogo_cambiar_foto_Button_hacer_foto_privada = 0x7f09001f;

  public static final int Dialogo_cambiar_foto_LinearLayout_botonera = 0x7f090020;

  public static final int Dialogo_cambiar_foto_title = 0x7f090021;

  /**
   * This id, 0x7f090022, and Dialogo_interactuar_Button_ver_fotos, 0x7f090028, are separate
   * constants whose names differ only in the case of one letter. A handler comparing the clicked
   * view's id must use the one that the inflated layout actually assigns, because the other value
   * will never match.
   */
  public static final int Dialogo_interactuar_Button_Ver_fotos = 0x7f090022;

  public static final int Dialogo_interactuar_Button_bloquear = 0x7f090023;

  public static final int Dialogo_interactuar_Button_borrar_conversacion = 0x7f090024;

  public static final int Dialogo_interactuar_Button_denunciar = 0x7f090025;

  public static final int Dialogo_interactuar_Button_escribir_mensaje = 0x7f090026;

  public static final int Dialogo_interactuar_Button_info = 0x7f090027;

  public static final int Dialogo_interactuar_Button_ver_fotos = 0x7f090028;

  public static final int Dialogo_interactuar_title = 0x7f090029;

  /**
   * The Drawer_ ids occupy offsets 0x2a to 0x2f. Drawer_item_ImageView and
   * Drawer_item_TextView_title are per-item ids, so the rule for repeated rows applies: look them
   * up from each item's root.
   */
  public static final int Drawer_ImageView_estrella = 0x7f09002a;

  public static final int Drawer_TextView_Name = 0x7f09002b;

  public static final int Drawer_TextView_Num_Estrellas = 0x7f09002c;

  public static final int Drawer_TextView_Premium_User = 0x7f09002d;

  public static final int Drawer_item_ImageView = 0x7f09002e;

  public static final int Drawer_item_TextView_title = 0x7f09002f;

  /**
   * Entry 0x30, which is 48. It sits between the Drawer_ and Fragment_ names because, after 'F',
   * 'U' (0x55) is lower than 'r' (0x72).
   */
  public static final int FUNCTION = 0x7f090030;

  /**
   * Form widgets of a fragment layout. Inside a fragment, these are looked up from the view the
   * fragment inflated, because before that view exists there is nothing to search. A RangeBar,
   * Switch or EditText found through these ids is only as current as the inflated view it came
   * from.
   */
  public static final int Fragment_datos_parejiles_Button_actualizar_datos_parejiles = 0x7f090031;

  public static final int Fragment_datos_parejiles_EditText_nombre_pareja = 0x7f090032;

  public static final int Fragment_datos_parejiles_EditText_quiero_dejar_claro = 0x7f090033;

  public static final int Fragment_datos_parejiles_LinearLayout_que_tenga_casa = 0x7f090034;

  public static final int Fragment_datos_parejiles_LinearLayout_que_tenga_coche = 0x7f090035;

  public static final int Fragment_datos_parejiles_LinearLayout_que_tenga_moto = 0x7f090036;

  public static final int Fragment_datos_parejiles_RangeBar_edad = 0x7f090037;

  public static final int Fragment_datos_parejiles_Switch_tengo_casa = 0x7f090038;

  public static final int Fragment_datos_parejiles_Switch_tengo_coche = 0x7f090039;

  public static final int Fragment_datos_parejiles_Switch_tengo_moto = 0x7f09003a;

  public static final int Fragment_datos_parejiles_TextView_Otros_datos = 0x7f09003b;

  public static final int Fragment_datos_parejiles_TextView_Quiero_dejar_claro = 0x7f09003c;

  public static final int Fragment_datos_parejiles_TextView_Sexualidad = 0x7f09003d;

  public static final int Fragment_datos_parejiles_TextView_max_edad = 0x7f09003e;

  public static final int Fragment_datos_parejiles_TextView_min_edad = 0x7f09003f;

  public static final int Fragment_datos_parejiles_TextView_mis_Datos = 0x7f090040;

  public static final int Fragment_datos_parejiles_TextView_nombre_pareja = 0x7f090041;

  public static final int Fragment_datos_parejiles_TextView_orientacion = 0x7f090042;

  public static final int Fragment_datos_parejiles_TextView_que_tenga_casa = 0x7f090043;

  public static final int Fragment_datos_parejiles_TextView_que_tenga_coche = 0x7f090044;

  public static final int Fragment_datos_parejiles_TextView_que_tenga_moto = 0x7f090045;

  public static final int Fragment_datos_parejiles_TextView_registro_rango_edad = 0x7f090046;

  public static final int Fragment_datos_parejiles_TextView_sexo = 0x7f090047;

  public static final int Fragment_datos_parejiles_TextView_y = 0x7f090048;

  /**
   * Offsets 0x49 to 0x66. The id on the next-but-one line,
   * Fragment_datos_personales_Edittext_quiero_dejar_claro, spells Edittext with a lower-case 't',
   * unlike Fragment_datos_personales_EditText_nick. It sorts after nick because 'T' (0x54) is
   * lower than 't' (0x74), and callers must use its spelling as it stands.
   */
  public static final int Fragment_datos_personales_Button_actualizar_datos_personales = 0x7f090049;

  public static final int Fragment_datos_personales_EditText_nick = 0x7f09004a;

  public static final int Fragment_datos_personales_Edittext_quiero_dejar_claro = 0x7f09004b;

  public static final int Fragment_datos_personales_LinearLayout_que_tenga_casa = 0x7f09004c;

  public static final int Fragment_datos_personales_LinearLayout_que_tenga_coche = 0x7f09004d;

  public static final int Fragment_datos_personales_LinearLayout_que_tenga_moto = 0x7f09004e;

  /**
   * Entry 0x4f, which is 79. RangeBar_mi_Altura sorts before RangeBar_mi_Peso because 'A' is lower
   * than 'P', which puts the two values one apart.
   */
  public static final int Fragment_datos_personales_RangeBar_mi_Altura = 0x7f09004f;

  public static final int Fragment_datos_personales_RangeBar_mi_Peso = 0x7f090050;

  public static final int Fragment_datos_personales_Spinner_cambiar_mi_orientacion = 0x7f090051;

  public static final int Fragment_datos_personales_Switch_tengo_casa = 0x7f090052;

  public static final int Fragment_datos_personales_Switch_tengo_coche = 0x7f090053;

  public static final int Fragment_datos_personales_Switch_tengo_moto = 0x7f090054;

  public static final int Fragment_datos_personales_TextView_Altura = 0x7f090055;

  public static final int Fragment_datos_personales_TextView_Edad = 0x7f090056;

  public static final int Fragment_datos_personales_TextView_Nick = 0x7f090057;

  public static final int Fragment_datos_personales_TextView_Otros_datos = 0x7f090058;

  public static final int Fragment_datos_personales_TextView_Peso = 0x7f090059;

  public static final int Fragment_datos_personales_TextView_Quiero_dejar_claro = 0x7f09005a;

  public static final int Fragment_datos_personales_TextView_Raza = 0x7f09005b;

  public static final int Fragment_datos_personales_TextView_Sexualidad = 0x7f09005c;

  public static final int Fragment_datos_personales_TextView_Tus_Datos = 0x7f09005d;

  public static final int Fragment_datos_personales_TextView_mi_Altura = 0x7f09005e;

  public static final int Fragment_datos_personales_TextView_mi_Edad = 0x7f09005f;

  public static final int Fragment_datos_personales_TextView_mi_Peso = 0x7f090060;

  public static final int Fragment_datos_personales_TextView_mi_Raza = 0x7f090061;

  public static final int Fragment_datos_personales_TextView_que_tenga_casa = 0x7f090062;

  public static final int Fragment_datos_personales_TextView_que_tenga_coche = 0x7f090063;

  public static final int Fragment_datos_personales_TextView_que_tenga_moto = 0x7f090064;

  public static final int Fragment_datos_personales_TextView_sexo = 0x7f090065;

  public static final int Fragment_datos_personales_TextView_y = 0x7f090066;

  /**
   * Entry 0x67, which is 103. The name is spelled ReciclerView here and in the other
   * list-container ids, so any code searching for these ids by name has to use that spelling.
   */
  public static final int Fragment_foto_manager_ReciclerView = 0x7f090067;

  public static final int Fragment_localizacion_TextView_localizacion_y_radio = 0x7f090068;

  public static final int Fragment_logros_ImageView_motivo = 0x7f090069;

  public static final int Fragment_logros_ImageView_reloj = 0x7f09006a;

  public static final int Fragment_logros_ImageView_total = 0x7f09006b;

  public static final int Fragment_logros_ImageView_variacion = 0x7f09006c;

  public static final int Fragment_logros_TableLayout_logros = 0x7f09006d;

  public static final int ImageView_llavecita = 0x7f09006e;

  public static final int ImageView_mi_foto = 0x7f09006f;

  /**
   * Offsets for the Layout_ names start here at 0x70, which is 112. Many screens have their own
   * adView id, such as Layout_ayuda_adView at 0x71 and Layout_chat_adView at 0x7c. Code that finds
   * an ad view must use the constant of the layout that was actually inflated, or the lookup
   * returns null.
   */
  public static final int Layout_ayuda_RelativeLayout = 0x7f090070;

  public static final int Layout_ayuda_adView = 0x7f090071;

  /**
   * Layout_centro_mensajes_TextView_ningun_perfil at 0x75 and
   * Layout_principal_TextView_ningun_perfil at 0xfe share a suffix but not a value. The prefix
   * decides which widget an id reaches.
   */
  public static final int Layout_centro_mensajes_CardView = 0x7f090072;

  public static final int Layout_centro_mensajes_ReciclerView = 0x7f090073;

  public static final int Layout_centro_mensajes_RelativeLayout = 0x7f090074;

  public static final int Layout_centro_mensajes_TextView_ningun_perfil = 0x7f090075;

  /**
   * The Layout_chat_ ids come before the Layout_chat_general_ ids because 'E' (0x45) is lower than
   * 'g' (0x67). The two chat layouts have parallel ids with different values, for example
   * 0x7f090076 and 0x7f09007d for the two text inputs. Code copied from one chat screen to the
   * other needs every constant replaced.
   */
  public static final int Layout_chat_EditText_texto_a_enviar = 0x7f090076;

  public static final int Layout_chat_ImageView_adjuntar_foto = 0x7f090077;

  public static final int Layout_chat_ImageView_enviar_mensaje = 0x7f090078;

  public static final int Layout_chat_ImageView_hacer_foto = 0x7f090079;

  public static final int Layout_chat_LinearLayout_conversacion = 0x7f09007a;

  public static final int Layout_chat_ScrollView = 0x7f09007b;

  public static final int Layout_chat_adView = 0x7f09007c;

  public static final int Layout_chat_general_EditText_texto_a_enviar = 0x7f09007d;

  public static final int Layout_chat_general_ImageView_enviar_mensaje = 0x7f09007e;

  public static final int Layout_chat_general_LinearLayout_conversacion = 0x7f09007f;

  public static final int Layout_chat_general_ReciclerView = 0x7f090080;

  public static final int Layout_chat_general_ScrollView = 0x7f090081;

  public static final int Layout_chat_general_TextView_ayuda = 0x7f090082;

  public static final int Layout_chat_general_adView = 0x7f090083;

  /**
   * The RadioButton ids show that the ordering compares characters, not numbers. "10_" comes first
   * because '0' (0x30) is below '_' (0x5F), then "1_anyo", then "20", "40", and finally
   * "5_estrellas" at 0x8a. RadioGroup.getCheckedRadioButtonId returns one of these values, or -1
   * when nothing is checked, so both cases need handling.
   */
  public static final int Layout_compras_Button_comprar = 0x7f090084;

  public static final int Layout_compras_Button_suscribirse = 0x7f090085;

  public static final int Layout_compras_RadioButton_10_estrellas = 0x7f090086;

  public static final int Layout_compras_RadioButton_1_anyo = 0x7f090087;

  public static final int Layout_compras_RadioButton_20_estrellas = 0x7f090088;

  public static final int Layout_compras_RadioButton_40_estrellas = 0x7f090089;

  public static final int Layout_compras_RadioButton_5_estrellas = 0x7f09008a;

  public static final int Layout_compras_RadioButton_medio_anyo = 0x7f09008b;

  public static final int Layout_compras_RadioGroup_compra = 0x7f09008c;

  public static final int Layout_compras_RadioGroup_suscribe = 0x7f09008d;

  public static final int Layout_compras_TextView_comprar_estrellas = 0x7f09008e;

  public static final int Layout_compras_TextView_suscribir_premium = 0x7f09008f;

  public static final int Layout_compras_TextView_ventajas_de_comprar = 0x7f090090;

  public static final int Layout_compras_TextView_ventajas_de_suscribir = 0x7f090091;

  public static final int Layout_compras_adView = 0x7f090092;

  /**
   * This group covers the screen's CardViews, RadioButtons, RadioGroup and adView, at offsets 0x93
   * to 0x98. The following de_Pareja, de_pareja and de_persona blocks continue the same prefix
   * with their own values.
   */
  public static final int Layout_configura_radar_CardView_Busca_Parejas = 0x7f090093;

  public static final int Layout_configura_radar_CardView_Busca_Personas = 0x7f090094;

  public static final int Layout_configura_radar_RadioButton_una_pareja = 0x7f090095;

  public static final int Layout_configura_radar_RadioButton_una_persona = 0x7f090096;

  public static final int Layout_configura_radar_RadioGroup_elegir = 0x7f090097;

  public static final int Layout_configura_radar_adView = 0x7f090098;

  /**
   * The capital 'P' makes this a separate constant that sorts before the whole de_pareja block,
   * because 'P' (0x50) is below 'p' (0x70). It is the only spinner id with that casing, so
   * searches by name must match the case exactly.
   */
  public static final int Layout_configura_radar_de_Pareja_spinner_que_busca = 0x7f090099;

  /**
   * This de_pareja block mirrors the de_persona block that starts at 0xad, with suffixes such as
   * Button_actualizar_configuracion_radar and RangeBar_edad. Their values differ, for example
   * 0x7f09009a against 0x7f0900ad. Shared handler code must be given the constant for whichever
   * layout is on screen.
   */
  public static final int Layout_configura_radar_de_pareja_Button_actualizar_configuracion_radar = 0x7f09009a;

  public static final int Layout_configura_radar_de_pareja_ImageView_check_radio = 0x7f09009b;

  public static final int Layout_configura_radar_de_pareja_ImageView_que_tenga_casa = 0x7f09009c;

  public static final int Layout_configura_radar_de_pareja_ImageView_que_tenga_coche = 0x7f09009d;

  public static final int Layout_configura_radar_de_pareja_ImageView_que_tenga_moto = 0x7f09009e;

  public static final int Layout_configura_radar_de_pareja_RangeBar_edad = 0x7f09009f;

  public static final int Layout_configura_radar_de_pareja_RangeBar_radio = 0x7f0900a0;

  public static final int Layout_configura_radar_de_pareja_SwitchCompat_que_este_online = 0x7f0900a1;

  public static final int Layout_configura_radar_de_pareja_SwitchCompat_que_sea_nuevo = 0x7f0900a2;

  public static final int Layout_configura_radar_de_pareja_TextView_Rango_edades = 0x7f0900a3;

  public static final int Layout_configura_radar_de_pareja_TextView_max_edad = 0x7f0900a4;

  public static final int Layout_configura_radar_de_pareja_TextView_min_edad = 0x7f0900a5;

  public static final int Layout_configura_radar_de_pareja_TextView_only_premiums = 0x7f0900a6;

  public static final int Layout_configura_radar_de_pareja_TextView_que_este_online = 0x7f0900a7;

  public static final int Layout_configura_radar_de_pareja_TextView_que_sea_nuevo = 0x7f0900a8;

  public static final int Layout_configura_radar_de_pareja_TextView_que_tenga_casa = 0x7f0900a9;

  public static final int Layout_configura_radar_de_pareja_TextView_que_tenga_coche = 0x7f0900aa;

  public static final int Layout_configura_radar_de_pareja_TextView_que_tenga_moto = 0x7f0900ab;

  public static final int Layout_configura_radar_de_pareja_TextView_radio = 0x7f0900ac;

  public static final int Layout_configura_radar_de_persona_Button_actualizar_configuracion_radar = 0x7f0900ad;

  public static final int Layout_configura_radar_de_persona_ImageView_check_radio = 0x7f0900ae;

  public static final int Layout_configura_radar_de_persona_ImageView_que_tenga_casa = 0x7f0900af;

  public static final int Layout_configura_radar_de_persona_ImageView_que_tenga_coche = 0x7f0900b0;

  public static final int Layout_configura_radar_de_persona_ImageView_que_tenga_moto = 0x7f0900b1;

  public static final int Layout_configura_radar_de_persona_RangeBar_altura = 0x7f0900b2;

  public static final int Layout_configura_radar_de_persona_RangeBar_edad = 0x7f0900b3;

  public static final int Layout_configura_radar_de_persona_RangeBar_peso = 0x7f0900b4;

  public static final int Layout_configura_radar_de_persona_RangeBar_radio = 0x7f0900b5;

  public static final int Layout_configura_radar_de_persona_Spinner_razas = 0x7f0900b6;

  public static final int Layout_configura_radar_de_persona_SwitchCompat_que_este_online = 0x7f0900b7;

  public static final int Layout_configura_radar_de_persona_SwitchCompat_que_sea_nuevo = 0x7f0900b8;

  public static final int Layout_configura_radar_de_persona_TextView_Rango_edades = 0x7f0900b9;

  public static final int Layout_configura_radar_de_persona_TextView_altura_entre = 0x7f0900ba;

  public static final int Layout_configura_radar_de_persona_TextView_max_altura = 0x7f0900bb;

  public static final int Layout_configura_radar_de_persona_TextView_max_edad = 0x7f0900bc;

  public static final int Layout_configura_radar_de_persona_TextView_max_peso = 0x7f0900bd;

  public static final int Layout_configura_radar_de_persona_TextView_min_altura = 0x7f0900be;

  public static final int Layout_configura_radar_de_persona_TextView_min_edad = 0x7f0900bf;

  public static final int Layout_configura_radar_de_persona_TextView_min_peso = 0x7f0900c0;

  public static final int Layout_configura_radar_de_persona_TextView_only_premiums = 0x7f0900c1;

  public static final int Layout_configura_radar_de_persona_TextView_peso_entre = 0x7f0900c2;

  public static final int Layout_configura_radar_de_persona_TextView_que_este_online = 0x7f0900c3;

  public static final int Layout_configura_radar_de_persona_TextView_que_sea_nuevo = 0x7f0900c4;

  public static final int Layout_configura_radar_de_persona_TextView_que_tenga_casa = 0x7f0900c5;

  public static final int Layout_configura_radar_de_persona_TextView_que_tenga_coche = 0x7f0900c6;

  public static final int Layout_configura_radar_de_persona_TextView_que_tenga_moto = 0x7f0900c7;

  public static final int Layout_configura_radar_de_persona_TextView_radio = 0x7f0900c8;

  public static final int Layout_configura_radar_de_persona_TextView_raza = 0x7f0900c9;

  /**
   * Entry 0xca, which is 202. Its lower-case 's' sorts after every capitalised widget-type word in
   * the de_persona block, so it comes last in that block, even though its sibling in the pareja
   * group sits at 0x99.
   */
  public static final int Layout_configura_radar_de_persona_spinner_que_busca = 0x7f0900ca;

  /**
   * The configuracion ids follow every configura_radar id because, after "configura", '_' (0x5F)
   * is lower than 'c' (0x63). The Switch ids here report their state through isChecked once they
   * are found in the inflated view.
   */
  public static final int Layout_configuracion_AppCompatButton_eliminar_cuenta = 0x7f0900cb;

  public static final int Layout_configuracion_Spinner_unidades = 0x7f0900cc;

  public static final int Layout_configuracion_Switch_desactivar_sonido_chat = 0x7f0900cd;

  public static final int Layout_configuracion_Switch_modo_invisible = 0x7f0900ce;

  public static final int Layout_configuracion_TextView_desactivar_sonido_chat = 0x7f0900cf;

  public static final int Layout_configuracion_TextView_modo_invisible = 0x7f0900d0;

  public static final int Layout_configuracion_TextView_unidades = 0x7f0900d1;

  public static final int Layout_configuracion_adView = 0x7f0900d2;

  /**
   * Entries 0xd3 and 0xd4. Layout_estrellas_gratis_adView comes before
   * Layout_estrellas_por_anuncio because 'g' is lower than 'p'.
   */
  public static final int Layout_estrellas_gratis_adView = 0x7f0900d3;

  public static final int Layout_estrellas_por_anuncio = 0x7f0900d4;

  /**
   * The feedback layout has two RadioGroups, Layout_feedback_RadioGroup_encuesta and
   * Layout_feedback_RadioGroup_me_gusta. Each getCheckedRadioButtonId call returns a RadioButton
   * id only from within its own group, so a result must be compared against the buttons of the
   * group that was queried.
   */
  public static final int Layout_feedback_Button_enviar_feedback = 0x7f0900d5;

  public static final int Layout_feedback_Button_rate_app = 0x7f0900d6;

  public static final int Layout_feedback_CardView_rate_app = 0x7f0900d7;

  public static final int Layout_feedback_CardView_write_suggestion = 0x7f0900d8;

  public static final int Layout_feedback_EditText_feedback = 0x7f0900d9;

  public static final int Layout_feedback_RadioButton_mal_disenyo = 0x7f0900da;

  public static final int Layout_feedback_RadioButton_mal_traducida = 0x7f0900db;

  public static final int Layout_feedback_RadioButton_no_funciona_bien = 0x7f0900dc;

  public static final int Layout_feedback_RadioButton_no_me_gusta = 0x7f0900dd;

  public static final int Layout_feedback_RadioButton_no_se_como_va = 0x7f0900de;

  public static final int Layout_feedback_RadioButton_otro = 0x7f0900df;

  public static final int Layout_feedback_RadioButton_poca_gente = 0x7f0900e0;

  public static final int Layout_feedback_RadioButton_si_me_gusta = 0x7f0900e1;

  public static final int Layout_feedback_RadioButton_va_lenta = 0x7f0900e2;

  public static final int Layout_feedback_RadioGroup_encuesta = 0x7f0900e3;

  public static final int Layout_feedback_RadioGroup_me_gusta = 0x7f0900e4;

  public static final int Layout_feedback_TextView_please_feedback = 0x7f0900e5;

  public static final int Layout_feedback_TextView_rate_app = 0x7f0900e6;

  public static final int Layout_feedback_TextView_titulo = 0x7f0900e7;

  public static final int Layout_feedback_adView = 0x7f0900e8;

  /**
   * Entry 0xe9, which is 233. The two AppCompatImageView ids come first in this group because 'A'
   * is below 'B' and 'E'. The EditText ids for email and password follow at 0xee and 0xef.
   */
  public static final int Layout_inicio_AppCompatImageView_facebook = 0x7f0900e9;

  public static final int Layout_inicio_AppCompatImageView_google_plus = 0x7f0900ea;

  public static final int Layout_inicio_Button_forgot_password = 0x7f0900eb;

  public static final int Layout_inicio_Button_signin = 0x7f0900ec;

  public static final int Layout_inicio_Button_signup = 0x7f0900ed;

  public static final int Layout_inicio_EditText_Email = 0x7f0900ee;

  public static final int Layout_inicio_EditText_Password = 0x7f0900ef;

  public static final int Layout_inicio_TextView_nombre_app = 0x7f0900f0;

  public static final int Layout_inicio_TextView_nota_privacidad = 0x7f0900f1;

  public static final int Layout_mensajes_adView = 0x7f0900f2;

  /**
   * The TabLayout and ViewPager ids at 0xf3 and 0xf4 belong to one screen. Code that connects them
   * has to look up both from the same inflated layout.
   */
  public static final int Layout_mi_perfil_TabLayout = 0x7f0900f3;

  public static final int Layout_mi_perfil_ViewPager = 0x7f0900f4;

  public static final int Layout_mi_perfil_adView = 0x7f0900f5;

  public static final int Layout_primeras_fotos_AppCompatImageView_aceptar = 0x7f0900f6;

  public static final int Layout_primeras_fotos_ImageButton_1 = 0x7f0900f7;

  public static final int Layout_primeras_fotos_TextView_pon_fotos = 0x7f0900f8;

  /**
   * Offsets 0xf9 to 0xff. Button_avanzar sorts before Button_retroceder, and
   * Layout_principal_adView comes last because its lower-case 'a' sorts after every capitalised
   * widget word in the group.
   */
  public static final int Layout_principal_Button_avanzar = 0x7f0900f9;

  public static final int Layout_principal_Button_retroceder = 0x7f0900fa;

  public static final int Layout_principal_Cardview = 0x7f0900fb;

  public static final int Layout_principal_ReciclerView = 0x7f0900fc;

  public static final int Layout_principal_RelativeLayout = 0x7f0900fd;

  public static final int Layout_principal_TextView_ningun_perfil = 0x7f0900fe;

  public static final int Layout_principal_adView = 0x7f0900ff;

  /**
   * The registro_pareja ids, at 0x100 to 0x10f, and the registro_personas ids, at 0x110 to 0x129,
   * have parallel names such as Button_registrarse and CheckBox_I_Agree but different values. This
   * is the first value whose low part has three hex digits.
   */
  public static final int Layout_registro_pareja_Button_registrarse = 0x7f090100;

  public static final int Layout_registro_pareja_Button_retroceder = 0x7f090101;

  public static final int Layout_registro_pareja_CardView_Sexualidad = 0x7f090102;

  public static final int Layout_registro_pareja_CheckBox_I_Agree = 0x7f090103;

  public static final int Layout_registro_pareja_EditText_nombre_pareja = 0x7f090104;

  public static final int Layout_registro_pareja_EditText_quiero_dejar_claro = 0x7f090105;

  public static final int Layout_registro_pareja_RangeBar_edad = 0x7f090106;

  public static final int Layout_registro_pareja_Spinner_orientacion_del_pareja = 0x7f090107;

  public static final int Layout_registro_pareja_TextView_Terms = 0x7f090108;

  public static final int Layout_registro_pareja_TextView_max_edad = 0x7f090109;

  public static final int Layout_registro_pareja_TextView_min_edad = 0x7f09010a;

  public static final int Layout_registro_pareja_TextView_opcional = 0x7f09010b;

  public static final int Layout_registro_pareja_TextView_quiero_dejar_claro = 0x7f09010c;

  public static final int Layout_registro_pareja_TextView_registro_nick_pareja = 0x7f09010d;

  public static final int Layout_registro_pareja_TextView_registro_rango_edad = 0x7f09010e;

  public static final int Layout_registro_pareja_TextView_y_edad = 0x7f09010f;

  /**
   * Entry 0x110, which is 272. The three birth-date Spinner ids sort as anyo, dia, mes by their
   * first letters, which puts them at 0x119, 0x11a and 0x11b.
   */
  public static final int Layout_registro_personas_Button_registrarse = 0x7f090110;

  public static final int Layout_registro_personas_Button_retroceder = 0x7f090111;

  public static final int Layout_registro_personas_CardView_Sexualidad = 0x7f090112;

  public static final int Layout_registro_personas_CheckBox_I_Agree = 0x7f090113;

  public static final int Layout_registro_personas_EditText_nick = 0x7f090114;

  public static final int Layout_registro_personas_EditText_quiero_dejar_claro = 0x7f090115;

  public static final int Layout_registro_personas_RangeBar_mi_altura = 0x7f090116;

  public static final int Layout_registro_personas_RangeBar_mi_peso = 0x7f090117;

  public static final int Layout_registro_personas_Spinner_mi_Raza_registro = 0x7f090118;

  public static final int Layout_registro_personas_Spinner_mi_anyo_nacimiento = 0x7f090119;

  public static final int Layout_registro_personas_Spinner_mi_dia_nacimiento = 0x7f09011a;

  public static final int Layout_registro_personas_Spinner_mi_mes_nacimiento = 0x7f09011b;

  public static final int Layout_registro_personas_Spinner_mi_orientacion = 0x7f09011c;

  public static final int Layout_registro_personas_Spinner_mi_sexo = 0x7f09011d;

  public static final int Layout_registro_personas_TextView_Altura_registro = 0x7f09011e;

  public static final int Layout_registro_personas_TextView_Peso_registro = 0x7f09011f;

  public static final int Layout_registro_personas_TextView_Terms = 0x7f090120;

  public static final int Layout_registro_personas_TextView_mi_Altura_registro = 0x7f090121;

  public static final int Layout_registro_personas_TextView_mi_Peso_registro = 0x7f090122;

  public static final int Layout_registro_personas_TextView_mi_Raza_registro = 0x7f090123;

  public static final int Layout_registro_personas_TextView_nick = 0x7f090124;

  public static final int Layout_registro_personas_TextView_opcional = 0x7f090125;

  public static final int Layout_registro_personas_TextView_quiero_dejar_claro = 0x7f090126;

  public static final int Layout_registro_personas_TextView_registro_birth = 0x7f090127;

  public static final int Layout_registro_personas_datos_fisicos = 0x7f090128;

  public static final int Layout_registro_personas_sexualidad = 0x7f090129;

  /**
   * Entries 0x12a and 0x12b. Both ids are reachable only after the layout containing them has been
   * inflated.
   */
  public static final int Layout_sin_conexion_LinearLayout = 0x7f09012a;

  public static final int Layout_sin_conexion_TextView_NO_HAY_CONEXION = 0x7f09012b;

  /**
   * The sobre_xradar group spans 0x12c to 0x14a, at 31 ids the largest screen group here. Its
   * ImageView ids come first, then the TextView ids, then Layout_sobre_xradar_configura_radar,
   * which sorts last because its lower-case 'c' follows 'T'.
   */
  public static final int Layout_sobre_xradar_ImageView_ajustes = 0x7f09012c;

  public static final int Layout_sobre_xradar_ImageView_chat_general = 0x7f09012d;

  public static final int Layout_sobre_xradar_ImageView_compras = 0x7f09012e;

  public static final int Layout_sobre_xradar_ImageView_estrellas = 0x7f09012f;

  public static final int Layout_sobre_xradar_ImageView_feedback = 0x7f090130;

  public static final int Layout_sobre_xradar_ImageView_icono_email = 0x7f090131;

  public static final int Layout_sobre_xradar_ImageView_icono_twitter = 0x7f090132;

  public static final int Layout_sobre_xradar_ImageView_mensajes = 0x7f090133;

  public static final int Layout_sobre_xradar_ImageView_mi_perfil = 0x7f090134;

  public static final int Layout_sobre_xradar_ImageView_principal = 0x7f090135;

  public static final int Layout_sobre_xradar_TextView_ajustes = 0x7f090136;

  public static final int Layout_sobre_xradar_TextView_chat_general = 0x7f090137;

  public static final int Layout_sobre_xradar_TextView_como_contactar = 0x7f090138;

  public static final int Layout_sobre_xradar_TextView_como_funciona_title = 0x7f090139;

  public static final int Layout_sobre_xradar_TextView_como_ganar_estrellas = 0x7f09013a;

  public static final int Layout_sobre_xradar_TextView_como_ganar_estrellas_title = 0x7f09013b;

  public static final int Layout_sobre_xradar_TextView_compras = 0x7f09013c;

  public static final int Layout_sobre_xradar_TextView_configura_radar = 0x7f09013d;

  public static final int Layout_sobre_xradar_TextView_estrellas = 0x7f09013e;

  public static final int Layout_sobre_xradar_TextView_explicacion_xradar = 0x7f09013f;

  public static final int Layout_sobre_xradar_TextView_explicacion_xradar_title = 0x7f090140;

  public static final int Layout_sobre_xradar_TextView_feedback = 0x7f090141;

  public static final int Layout_sobre_xradar_TextView_mensajes = 0x7f090142;

  public static final int Layout_sobre_xradar_TextView_mi_perfil = 0x7f090143;

  public static final int Layout_sobre_xradar_TextView_nombre_aplicacion = 0x7f090144;

  public static final int Layout_sobre_xradar_TextView_para_cualquier_consulta = 0x7f090145;

  public static final int Layout_sobre_xradar_TextView_principal = 0x7f090146;

  public static final int Layout_sobre_xradar_TextView_jalveza_email = 0x7f090147;

  public static final int Layout_sobre_xradar_TextView_jalveza_twitter = 0x7f090148;

  /**
   * Entry 0x149, which is 329. Layout_sobre_xradar_configura_radar follows at 0x14a and closes the
   * group.
   */
  public static final int Layout_sobre_xradar_TextView_version_aplicacion = 0x7f090149;

  public static final int Layout_sobre_xradar_configura_radar = 0x7f09014a;

  /**
   * Layout_tipo_perfil_Button_elegir_persona_o_pareja comes first in this group because 'B' is
   * below 'R'. The two RadioButtons at 0x14c and 0x14d then come before their RadioGroup at 0x14e,
   * because "RadioB" sorts before "RadioG".
   */
  public static final int Layout_tipo_perfil_Button_elegir_persona_o_pareja = 0x7f09014b;

  public static final int Layout_tipo_perfil_RadioButton_una_pareja = 0x7f09014c;

  public static final int Layout_tipo_perfil_RadioButton_una_persona = 0x7f09014d;

  public static final int Layout_tipo_perfil_RadioGroup_elegir = 0x7f09014e;

  /**
   * The un_perfil ids come before Layout_una_foto_ImageView_expanded_image because '_' (0x5F) is
   * lower than 'a' (0x61). Both groups contain an ImageView_expanded_image id, at 0x14f and 0x153,
   * which are separate values.
   */
  public static final int Layout_un_perfil_ImageView_expanded_image = 0x7f09014f;

  public static final int Layout_un_perfil_LinearLayout_info = 0x7f090150;

  public static final int Layout_un_perfil_LinearLayout_miniaturas = 0x7f090151;

  public static final int Layout_un_perfil_adView = 0x7f090152;

  public static final int Layout_una_foto_ImageView_expanded_image = 0x7f090153;

  /**
   * Entry 0x154, which is 340. The uninstall group follows una_foto because 'i' is higher than
   * 'a'. It holds the last Layout_ id, Layout_uninstall_adView, at 0x15a.
   */
  public static final int Layout_uninstall_Button_reautenticate = 0x7f090154;

  public static final int Layout_uninstall_EditText_Email = 0x7f090155;

  public static final int Layout_uninstall_EditText_Password = 0x7f090156;

  public static final int Layout_uninstall_LoginButton_facebook = 0x7f090157;

  public static final int Layout_uninstall_SignInButton_googleplus = 0x7f090158;

  public static final int Layout_uninstall_TextView_Reathenticate = 0x7f090159;

  public static final int Layout_uninstall_adView = 0x7f09015a;

  /**
   * Entry 0x15b, which is 347. META comes after every Layout_ id and before Mensajes_list_ because
   * 'E' (0x45) is below 'e' (0x65).
   */
  public static final int META = 0x7f09015b;

  /**
   * These three ids sit on each message-list row. Because a row layout repeats, look them up from
   * the row's root as with the other list rows.
   */
  public static final int Mensajes_list_ImageView = 0x7f09015c;

  public static final int Mensajes_list_ImageView_mensaje_sin_leer = 0x7f09015d;

  public static final int Mensajes_list_TextView = 0x7f09015e;

  public static final int SHIFT = 0x7f09015f;

  public static final int SYM = 0x7f090160;

  /**
   * Entry 0x161, which is 353. Every name above this line starts with an upper-case letter and
   * every name from here to the end starts with a lower-case one, which is why the two sets do not
   * interleave.
   */
  public static final int action0 = 0x7f090161;

  /**
   * From here on the list mixes the app's own names, such as advertencia, linea_pareja and
   * mDrawerLayout, with names used by bundled library layouts. All of them share one numbering in
   * this build, so no two ids here, whatever their source, ever hold the same value.
   */
  public static final int action_bar = 0x7f090162;

  public static final int action_bar_activity_content = 0x7f090163;

  public static final int action_bar_container = 0x7f090164;

  public static final int action_bar_root = 0x7f090165;

  public static final int action_bar_spinner = 0x7f090166;

  public static final int action_bar_subtitle = 0x7f090167;

  public static final int action_bar_title = 0x7f090168;

  public static final int action_container = 0x7f090169;

  public static final int action_context_bar = 0x7f09016a;

  public static final int action_divider = 0x7f09016b;

  public static final int action_image = 0x7f09016c;

  public static final int action_menu_divider = 0x7f09016d;

  public static final int action_menu_presenter = 0x7f09016e;

  public static final int action_mode_bar = 0x7f09016f;

  public static final int action_mode_bar_stub = 0x7f090170;

  public static final int action_mode_close_button = 0x7f090171;

  public static final int action_text = 0x7f090172;

  public static final int actions = 0x7f090173;

  public static final int activity_chooser_view_content = 0x7f090174;

  public static final int add = 0x7f090175;

  public static final int adjust_height = 0x7f090176;

  public static final int adjust_width = 0x7f090177;

  /**
   * Entry 0x178, which is 376. It lies between alertTitle-style library names because ordering
   * uses only character codes, regardless of where a name comes from.
   */
  public static final int advertencia = 0x7f090178;

  public static final int alertTitle = 0x7f090179;

  public static final int all = 0x7f09017a;

  public static final int always = 0x7f09017b;

  public static final int async = 0x7f09017c;

  public static final int auto = 0x7f09017d;

  public static final int automatic = 0x7f09017e;

  public static final int barrier = 0x7f09017f;

  public static final int beginning = 0x7f090180;

  public static final int blocking = 0x7f090181;

  public static final int bottom = 0x7f090182;

  public static final int box_count = 0x7f090183;

  public static final int browser_actions_header_text = 0x7f090184;

  public static final int browser_actions_menu_item_icon = 0x7f090185;

  public static final int browser_actions_menu_item_text = 0x7f090186;

  public static final int browser_actions_menu_items = 0x7f090187;

  public static final int browser_actions_menu_view = 0x7f090188;

  public static final int button = 0x7f090189;

  public static final int buttonPanel = 0x7f09018a;

  public static final int cancel_action = 0x7f09018b;

  public static final int cancel_button = 0x7f09018c;

  public static final int center = 0x7f09018d;

  public static final int center_horizontal = 0x7f09018e;

  public static final int center_vertical = 0x7f09018f;

  public static final int chains = 0x7f090190;

  public static final int checkbox = 0x7f090191;

  public static final int chronometer = 0x7f090192;

  public static final int circular = 0x7f090193;

  public static final int clip_horizontal = 0x7f090194;

  public static final int clip_vertical = 0x7f090195;

  public static final int collapseActionView = 0x7f090196;

  /**
   * These ids share one library prefix and run from 0x197 to 0x1a0. They occupy the same value
   * space as the app's ids, so an app layout cannot reuse one of these names for a different
   * widget without the two referring to the same constant.
   */
  public static final int com_facebook_body_frame = 0x7f090197;

  public static final int com_facebook_button_xout = 0x7f090198;

  public static final int com_facebook_device_auth_instructions = 0x7f090199;

  public static final int com_facebook_fragment_container = 0x7f09019a;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f09019b;

  public static final int com_facebook_smart_instructions_0 = 0x7f09019c;

  public static final int com_facebook_smart_instructions_or = 0x7f09019d;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f09019e;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f09019f;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0901a0;

  public static final int confirmation_code = 0x7f0901a1;

  public static final int container = 0x7f0901a2;

  public static final int contentPanel = 0x7f0901a3;

  public static final int coordinator = 0x7f0901a4;

  public static final int custom = 0x7f0901a5;

  public static final int customPanel = 0x7f0901a6;

  public static final int dark = 0x7f0901a7;

  public static final int decor_content_parent = 0x7f0901a8;

  public static final int default_activity_button = 0x7f0901a9;

  public static final int design_bottom_sheet = 0x7f0901aa;

  public static final int design_menu_item_action_area = 0x7f0901ab;

  public static final int design_menu_item_action_area_stub = 0x7f0901ac;

  public static final int design_menu_item_text = 0x7f0901ad;

  public static final int design_navigation_view = 0x7f0901ae;

  public static final int dimensions = 0x7f0901af;

  public static final int direct = 0x7f0901b0;

  public static final int disableHome = 0x7f0901b1;

  public static final int display_always = 0x7f0901b2;

  public static final int edit_query = 0x7f0901b3;

  public static final int end = 0x7f0901b4;

  public static final int end_padder = 0x7f0901b5;

  public static final int enterAlways = 0x7f0901b6;

  public static final int enterAlwaysCollapsed = 0x7f0901b7;

  public static final int exitUntilCollapsed = 0x7f0901b8;

  public static final int expand_activities_button = 0x7f0901b9;

  public static final int expanded_menu = 0x7f0901ba;

  public static final int fill = 0x7f0901bb;

  public static final int fill_horizontal = 0x7f0901bc;

  public static final int fill_vertical = 0x7f0901bd;

  public static final int fixed = 0x7f0901be;

  public static final int forever = 0x7f0901bf;

  public static final int ghost_view = 0x7f0901c0;

  public static final int gone = 0x7f0901c1;

  public static final int home = 0x7f0901c2;

  public static final int homeAsUp = 0x7f0901c3;

  public static final int horizontal = 0x7f0901c4;

  public static final int hybrid = 0x7f0901c5;

  public static final int icon = 0x7f0901c6;

  public static final int icon_group = 0x7f0901c7;

  public static final int icon_only = 0x7f0901c8;

  /**
   * Any constant here used as a key for View.setTag(int, Object) passes the platform's check,
   * which rejects keys whose top byte is below 2. Every value in this list has top byte 0x7f.
   */
  public static final int iconics_tag_id = 0x7f0901c9;

  public static final int ifRoom = 0x7f0901ca;

  public static final int image = 0x7f0901cb;

  public static final int imageView = 0x7f0901cc;

  public static final int imageView2 = 0x7f0901cd;

  public static final int info = 0x7f0901ce;

  public static final int inline = 0x7f0901cf;

  public static final int invisible = 0x7f0901d0;

  public static final int italic = 0x7f0901d1;

  public static final int item_touch_helper_previous_elevation = 0x7f0901d2;

  public static final int large = 0x7f0901d3;

  public static final int largeLabel = 0x7f0901d4;

  public static final int layout_feedback_scrollview = 0x7f0901d5;

  public static final int left = 0x7f0901d6;

  public static final int light = 0x7f0901d7;

  public static final int line1 = 0x7f0901d8;

  public static final int line3 = 0x7f0901d9;

  public static final int linea_pareja = 0x7f0901da;

  public static final int linea_personas = 0x7f0901db;

  public static final int linescroll = 0x7f0901dc;

  public static final int listMode = 0x7f0901dd;

  public static final int list_item = 0x7f0901de;

  public static final int ll_button_close = 0x7f0901df;

  public static final int ll_button_main = 0x7f0901e0;

  /**
   * Entry 0x1e1, which is 481. The names starting with 'm' and a capital letter come after
   * listMode and ll_ but before map, because 'D', 'I', 'P' and 'T' are all below 'a'.
   */
  public static final int mDrawerLayout = 0x7f0901e1;

  public static final int mImageView_PictureMain = 0x7f0901e2;

  public static final int mProgressBar = 0x7f0901e3;

  public static final int mToolbar = 0x7f0901e4;

  public static final int map = 0x7f0901e5;

  public static final int masked = 0x7f0901e6;

  public static final int md_buttonDefaultNegative = 0x7f0901e7;

  public static final int md_buttonDefaultNeutral = 0x7f0901e8;

  public static final int md_buttonDefaultPositive = 0x7f0901e9;

  public static final int md_content = 0x7f0901ea;

  public static final int md_contentListViewFrame = 0x7f0901eb;

  public static final int md_contentRecyclerView = 0x7f0901ec;

  public static final int md_contentScrollView = 0x7f0901ed;

  public static final int md_control = 0x7f0901ee;

  public static final int md_customViewFrame = 0x7f0901ef;

  public static final int md_icon = 0x7f0901f0;

  public static final int md_label = 0x7f0901f1;

  public static final int md_minMax = 0x7f0901f2;

  public static final int md_promptCheckbox = 0x7f0901f3;

  public static final int md_root = 0x7f0901f4;

  public static final int md_title = 0x7f0901f5;

  public static final int md_titleFrame = 0x7f0901f6;

  public static final int media_actions = 0x7f0901f7;

  /**
   * If these are assigned to menu items, MenuItem.getItemId returns exactly these values,
   * 0x7f0901f8 and 0x7f0901f9. They can then be compared directly in an options-menu handler.
   */
  public static final int menu_options_condiciones_de_uso = 0x7f0901f8;

  public static final int menu_options_politica_privacidad = 0x7f0901f9;

  public static final int message = 0x7f0901fa;

  public static final int messenger_send_button = 0x7f0901fb;

  public static final int middle = 0x7f0901fc;

  public static final int mini = 0x7f0901fd;

  /**
   * The 74 ids from 0x7f0901fe to 0x7f090247 all share this prefix, which makes it the largest
   * single-prefix block in the list. Adding or removing an id in it shifts the values of every
   * later name, from mobivsta_view_cover down to wrap_content.
   */
  public static final int mintegral_fb_mediaview_layout = 0x7f0901fe;

  public static final int mintegral_full_animation_content = 0x7f0901ff;

  public static final int mintegral_full_animation_player = 0x7f090200;

  public static final int mintegral_full_iv_close = 0x7f090201;

  public static final int mintegral_full_pb_loading = 0x7f090202;

  public static final int mintegral_full_player_parent = 0x7f090203;

  public static final int mintegral_full_rl_close = 0x7f090204;

  public static final int mintegral_full_rl_playcontainer = 0x7f090205;

  public static final int mintegral_full_tv_display_content = 0x7f090206;

  public static final int mintegral_full_tv_display_description = 0x7f090207;

  public static final int mintegral_full_tv_display_icon = 0x7f090208;

  public static final int mintegral_full_tv_display_title = 0x7f090209;

  public static final int mintegral_full_tv_feeds_star = 0x7f09020a;

  public static final int mintegral_full_tv_install = 0x7f09020b;

  public static final int mintegral_interstitial_iv_close = 0x7f09020c;

  public static final int mintegral_interstitial_pb = 0x7f09020d;

  public static final int mintegral_interstitial_rl_close = 0x7f09020e;

  public static final int mintegral_interstitial_wv = 0x7f09020f;

  public static final int mintegral_iv_adbanner = 0x7f090210;

  public static final int mintegral_iv_appicon = 0x7f090211;

  public static final int mintegral_iv_close = 0x7f090212;

  public static final int mintegral_iv_hottag = 0x7f090213;

  public static final int mintegral_iv_icon = 0x7f090214;

  public static final int mintegral_iv_iconbg = 0x7f090215;

  public static final int mintegral_iv_pause = 0x7f090216;

  public static final int mintegral_iv_play = 0x7f090217;

  public static final int mintegral_iv_playend_pic = 0x7f090218;

  public static final int mintegral_iv_sound = 0x7f090219;

  public static final int mintegral_iv_sound_animation = 0x7f09021a;

  public static final int mintegral_iv_vastclose = 0x7f09021b;

  public static final int mintegral_iv_vastok = 0x7f09021c;

  public static final int mintegral_jscommon_checkBox = 0x7f09021d;

  public static final int mintegral_jscommon_okbutton = 0x7f09021e;

  public static final int mintegral_jscommon_webcontent = 0x7f09021f;

  public static final int mintegral_ll_bottomlayout = 0x7f090220;

  public static final int mintegral_ll_loading = 0x7f090221;

  public static final int mintegral_ll_playerview_container = 0x7f090222;

  public static final int mintegral_my_big_img = 0x7f090223;

  public static final int mintegral_native_pb = 0x7f090224;

  public static final int mintegral_native_rl_root = 0x7f090225;

  public static final int mintegral_nativex_webview_layout = 0x7f090226;

  public static final int mintegral_nativex_webview_layout_webview = 0x7f090227;

  public static final int mintegral_playercommon_ll_loading = 0x7f090228;

  public static final int mintegral_playercommon_ll_sur_container = 0x7f090229;

  public static final int mintegral_playercommon_rl_root = 0x7f09022a;

  public static final int mintegral_progress = 0x7f09022b;

  public static final int mintegral_rl_bodycontainer = 0x7f09022c;

  public static final int mintegral_rl_bottomcontainer = 0x7f09022d;

  public static final int mintegral_rl_content = 0x7f09022e;

  public static final int mintegral_rl_mediaview_root = 0x7f09022f;

  public static final int mintegral_rl_playing_close = 0x7f090230;

  public static final int mintegral_rl_topcontainer = 0x7f090231;

  public static final int mintegral_sound_switch = 0x7f090232;

  public static final int mintegral_sv_starlevel = 0x7f090233;

  public static final int mintegral_textureview = 0x7f090234;

  public static final int mintegral_tv_adtag = 0x7f090235;

  public static final int mintegral_tv_appdesc = 0x7f090236;

  public static final int mintegral_tv_apptitle = 0x7f090237;

  public static final int mintegral_tv_cta = 0x7f090238;

  public static final int mintegral_tv_desc = 0x7f090239;

  public static final int mintegral_tv_install = 0x7f09023a;

  public static final int mintegral_tv_sound = 0x7f09023b;

  public static final int mintegral_tv_vasttag = 0x7f09023c;

  public static final int mintegral_tv_vasttitle = 0x7f09023d;

  public static final int mintegral_vfpv = 0x7f09023e;

  public static final int mintegral_video_templete_container = 0x7f09023f;

  public static final int mintegral_video_templete_progressbar = 0x7f090240;

  public static final int mintegral_video_templete_videoview = 0x7f090241;

  public static final int mintegral_video_templete_webview_parent = 0x7f090242;

  public static final int mintegral_view_bottomline = 0x7f090243;

  public static final int mintegral_view_shadow = 0x7f090244;

  public static final int mintegral_viewgroup_ctaroot = 0x7f090245;

  public static final int mintegral_windwv_close = 0x7f090246;

  public static final int mintegral_windwv_content = 0x7f090247;

  public static final int mobivsta_view_cover = 0x7f090248;

  public static final int multiply = 0x7f090249;

  /**
   * Entry 0x24a, which is 586. Names with the same stem, such as never and never_display, are
   * separate ids one apart, at 0x24b and 0x24c.
   */
  public static final int navigation_header_container = 0x7f09024a;

  public static final int never = 0x7f09024b;

  public static final int never_display = 0x7f09024c;

  public static final int none = 0x7f09024d;

  public static final int normal = 0x7f09024e;

  public static final int notification_background = 0x7f09024f;

  public static final int notification_main_column = 0x7f090250;

  public static final int notification_main_column_container = 0x7f090251;

  public static final int open_graph = 0x7f090252;

  public static final int packed = 0x7f090253;

  public static final int page = 0x7f090254;

  public static final int parallax = 0x7f090255;

  public static final int parent = 0x7f090256;

  public static final int parentPanel = 0x7f090257;

  public static final int parent_matrix = 0x7f090258;

  public static final int percent = 0x7f090259;

  public static final int pin = 0x7f09025a;

  /**
   * progressBar, progressBar1 and progress_bar are three distinct ids at 0x25b, 0x25c and 0x25d.
   * Spelling alone selects which one a lookup reaches.
   */
  public static final int progressBar = 0x7f09025b;

  public static final int progressBar1 = 0x7f09025c;

  public static final int progress_bar = 0x7f09025d;

  public static final int progress_circular = 0x7f09025e;

  public static final int progress_horizontal = 0x7f09025f;

  public static final int radio = 0x7f090260;

  public static final int recyclerViewDrawer = 0x7f090261;

  public static final int right = 0x7f090262;

  public static final int right_icon = 0x7f090263;

  public static final int right_side = 0x7f090264;

  public static final int satellite = 0x7f090265;

  public static final int save_image_matrix = 0x7f090266;

  public static final int save_non_transition_alpha = 0x7f090267;

  public static final int save_scale_type = 0x7f090268;

  public static final int screen = 0x7f090269;

  public static final int scroll = 0x7f09026a;

  public static final int scrollIndicatorDown = 0x7f09026b;

  public static final int scrollIndicatorUp = 0x7f09026c;

  public static final int scrollView = 0x7f09026d;

  public static final int scrollable = 0x7f09026e;

  public static final int search_badge = 0x7f09026f;

  public static final int search_bar = 0x7f090270;

  public static final int search_button = 0x7f090271;

  public static final int search_close_btn = 0x7f090272;

  public static final int search_edit_frame = 0x7f090273;

  public static final int search_go_btn = 0x7f090274;

  public static final int search_mag_icon = 0x7f090275;

  public static final int search_plate = 0x7f090276;

  public static final int search_src_text = 0x7f090277;

  public static final int search_voice_btn = 0x7f090278;

  public static final int select_dialog_listview = 0x7f090279;

  public static final int shortcut = 0x7f09027a;

  public static final int showCustom = 0x7f09027b;

  public static final int showHome = 0x7f09027c;

  public static final int showTitle = 0x7f09027d;

  public static final int small = 0x7f09027e;

  public static final int smallLabel = 0x7f09027f;

  public static final int snackbar_action = 0x7f090280;

  public static final int snackbar_text = 0x7f090281;

  public static final int snap = 0x7f090282;

  public static final int spacer = 0x7f090283;

  public static final int split_action_bar = 0x7f090284;

  public static final int spread = 0x7f090285;

  public static final int spread_inside = 0x7f090286;

  public static final int src_atop = 0x7f090287;

  public static final int src_in = 0x7f090288;

  public static final int src_over = 0x7f090289;

  public static final int standard = 0x7f09028a;

  public static final int start = 0x7f09028b;

  public static final int status_bar_latest_event_content = 0x7f09028c;

  public static final int submenuarrow = 0x7f09028d;

  public static final int submit_area = 0x7f09028e;

  public static final int sv_text = 0x7f09028f;

  public static final int tabMode = 0x7f090290;

  /**
   * Entry 0x291, which is 657. Like every value here, it stays fixed only within one build of this
   * class.
   */
  public static final int tag_transition_group = 0x7f090291;

  public static final int terrain = 0x7f090292;

  public static final int text = 0x7f090293;

  public static final int text2 = 0x7f090294;

  public static final int textSpacerNoButtons = 0x7f090295;

  public static final int textSpacerNoTitle = 0x7f090296;

  public static final int textView = 0x7f090297;

  public static final int textView2 = 0x7f090298;

  public static final int text_input_password_toggle = 0x7f090299;

  public static final int textinput_counter = 0x7f09029a;

  public static final int textinput_error = 0x7f09029b;

  public static final int time = 0x7f09029c;

  public static final int title = 0x7f09029d;

  public static final int titleDividerNoCustom = 0x7f09029e;

  public static final int title_template = 0x7f09029f;

  public static final int top = 0x7f0902a0;

  public static final int topPanel = 0x7f0902a1;

  public static final int touch_outside = 0x7f0902a2;

  public static final int transition_current_scene = 0x7f0902a3;

  public static final int transition_layout_save = 0x7f0902a4;

  public static final int transition_position = 0x7f0902a5;

  public static final int transition_scene_layoutid_cache = 0x7f0902a6;

  public static final int transition_transform = 0x7f0902a7;

  /**
   * The tv_ ids run from 0x2a8 to 0x2ac. They sort as close, no, text, title, yes by their letters
   * after "tv_".
   */
  public static final int tv_close = 0x7f0902a8;

  public static final int tv_no = 0x7f0902a9;

  public static final int tv_text = 0x7f0902aa;

  public static final int tv_title = 0x7f0902ab;

  public static final int tv_yes = 0x7f0902ac;

  public static final int uniform = 0x7f0902ad;

  public static final int unknown = 0x7f0902ae;

  public static final int up = 0x7f0902af;

  public static final int useLogo = 0x7f0902b0;

  /**
   * Ids that View.generateViewId creates at run time stay below 0x01000000. They therefore can
   * never equal any value here, since every value is at least 0x7f090000.
   */
  public static final int view_offset_helper = 0x7f0902b1;

  public static final int visible = 0x7f0902b2;

  public static final int wide = 0x7f0902b3;

  public static final int withText = 0x7f0902b4;

  public static final int wrap = 0x7f0902b5;

  /**
   * Last entry, at offset 0x2b6, which is 694, so it is 2131296950 in decimal. A new name sorting
   * after it would take 0x2b7 without changing any existing value. A name sorting earlier would
   * shift this one and every value between.
   */
  public static final int wrap_content = 0x7f0902b6;
}
