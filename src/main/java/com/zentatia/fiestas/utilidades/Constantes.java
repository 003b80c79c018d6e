/*
 * Static string settings shared across the app. Most are child names for database paths; for
 * example, ProgramacionFragment reads its list from the JSON_PROGRAMACION child of the Firebase
 * root. The fields are not final.
 */
package com.zentatia.fiestas.utilidades;

public class Constantes {

    public static String API_KEY = "YOUR_API_KEY"; //REMPLACE WITH THE API KEY IN HERE
    public static String SESSION_ID = "YOUR_SESSION_ID";
    public static String DEVICE = "Android";
    public static String ID_ROLES = "subscriber";
    public static String JSON_MENU = "menu_server";
    public static String JSON_MOMENTOS = "momentos_app";
    public static String JSON_FOTOSMOMETOS = "fotos_mometos";
    public static String JSON_PROGRAMACION = "programacion";
    public static String JSON_NOTICIAS = "noticias";
    public static String JSON_LUGARES = "lugares";

}
