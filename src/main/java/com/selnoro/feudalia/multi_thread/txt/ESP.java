/*
 * Supplies the Spanish wording for the TXT interface: menu labels, tutorial steps, in-game
 * prompts, warnings, popup help and guide advice. Most methods return a fixed literal. Those that
 * take numbers or strings splice them into a sentence, and counted nouns go through
 * singularPlural, which writes the count and picks the Spanish plural ending. MATERIAL,
 * TIPO_VASALLO and DIFICULTAD_STRING turn integer codes into words, and CUBOS_MATERIAL builds on
 * MATERIAL, so a code change there shows up in every cube message. The only field is a constant,
 * so there is no shared mutable state and calls may come in any order.
 */
package com.selnoro.feudalia.multi_thread.txt;

/**
 * Package-private and final, so code outside this package can only hold it through the TXT type;
 * with no per-instance state, one instance can serve any number of callers.
 */
final class ESP implements TXT
{

/**
 * Holds the vowel set that decides Spanish plural endings. singularPlural checks the same ten
 * characters, in upper and lower case, through its own literal. Accented vowels such as á or é are
 * not in the set, so a noun ending in one of them would take es.
 */
public static final String VOCALES = "AEIOUaeiou";

/**
 * Fixed tag identifying this Spanish text set; nothing else in this class reads it.
 */
public final String getPrefix() { return "esp"; }

/**
 * Maps a season index to its name: 0 spring, 1 summer, 2 autumn, 3 winter, the same order
 * POPUP_ESTACION describes. The array is rebuilt on every call. Any index outside 0 to 3 throws
 * ArrayIndexOutOfBoundsException; there is no fallback text as in MATERIAL.
 */
public final String ESTACION(int ai_Index) { final String[] e = {"Primavera", "Verano",
                                                                    "Otoño", "Invierno" }; return e[ai_Index]; }

public final String YEAR() { return "año"; }

/**
 * Upper-case button labels returned verbatim. CANCELAR is also reused as the third choice of
 * PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_OPC, so changing it changes that option too.
 */
public final String CONSEJO() { return "CONSEJO"; }
public final String PRESENTACION() { return "PRESENTACION"; }

public final String ACABAR() { return "ACABAR"; }
public final String CANCELAR() { return "CANCELAR"; }
public final String CONTINUAR() { return "CONTINUAR"; }

public final String SALIR() { return "SALIR"; }

public final String HECHO() { return "!HECHO!"; }

public final String UNDO() { return "¡Deshacer, me equivoqué!"; }

/**
 * Count plus noun with the ending chosen by singularPlural. Only a count of exactly 1 stays
 * singular: 1 gives "1 moneda", while 0 and 3 give "0 monedas" and "3 monedas".
 */
public final String MONEDAS(int ai_Monedas)
{ return singularPlural(ai_Monedas, "moneda"); }

/**
 * Same pattern as MONEDAS; 2 gives "2 cartas" because carta ends in a vowel.
 */
public final String CARTAS(int ai_Cartas)
{ return singularPlural(ai_Cartas, "carta"); }

public final String COPIAS(int ai_Copias)
{ return singularPlural(ai_Copias, "copia"); }

/**
 * Turns a material or cube code into a lowercase Spanish name: 0 cereal, 1 wood, 2 clay, 3
 * mineral, 4 any cube, 5 red cube, 6 white cube. The tests are not in numeric order, but each one
 * checks a distinct value and returns at once, so the order does not change the result.
 */
public final String MATERIAL(int ai_TipoMaterial)
{
if(ai_TipoMaterial == 0) return "cereal";else

if(ai_TipoMaterial == 1) return "madera";else

if(ai_TipoMaterial == 3) return "mineral";else

if(ai_TipoMaterial == 2) return "barro";else

if(ai_TipoMaterial == 4) return "cubo cualquiera";else

if(ai_TipoMaterial == 6) return "cubo blanco";else

if(ai_TipoMaterial == 5) return "cubo rojo";

// Any other code, negatives included, falls through to this fallback instead of throwing, unlike
// ESTACION.
return "material desconocido"; }

/**
 * Lowercase names for use inside a sentence; they match what MATERIAL returns for codes 0 to 3.
 * The capitalised set below starts a label or sentence.
 */
public final String CEREAL() { return "cereal"; }
public final String MADERA() { return "madera"; }
public final String BARRO() { return "barro"; }
public final String MINERAL() { return "mineral"; }

public final String Cereal() { return "Cereal"; }
public final String Madera() { return "Madera"; }
public final String Barro() { return "Barro"; }
public final String Mineral() { return "Mineral"; }

/**
 * Builds a vassal type name from two codes. The first picks the base noun: 0 worker, 1 religious,
 * 2 merchant, 3 military, 4 noble, 5 untyped. The second adds a quality qualifier. For example,
 * (3, 1) gives "militar mejorado" and (0, 2) gives "trabajador básico o mejorado".
 */
public final String TIPO_VASALLO(int ai_TipoVasallo, int ai_FiltroTipo)
{
// Kept as a mutable local because the qualifier is appended after the base noun is chosen.
String r;
if(ai_TipoVasallo == 0) r = "trabajador";else

if(ai_TipoVasallo == 2) r = "comerciante";else

if(ai_TipoVasallo == 3) r = "militar";else

if(ai_TipoVasallo == 4) r = "noble";else

if(ai_TipoVasallo == 1) r = "religioso";else

if(ai_TipoVasallo == 5) r = "sin tipo";else


r = "desconocido";

// Code 5 never gets a qualifier, so (5, 0) stays "sin tipo". An unknown type code does get one, so
// (9, 0) gives "desconocido básico".
if(ai_TipoVasallo != 5)
{
    // Filter 2 means either quality, 0 means basic and 1 means improved. Any other filter value
    // leaves the noun bare.
    if(ai_FiltroTipo == 2) r += " básico o mejorado";else

    if(ai_FiltroTipo == 0) r += " básico";else

    if(ai_FiltroTipo == 1) r += " mejorado";
}

return r; }

public final String CUBOS(int ai_Cubos)
{ return singularPlural(ai_Cubos, "cubo"); }

/**
 * Passes the whole name from MATERIAL to singularPlural, so the count goes in front and the ending
 * attaches to the last letter of the phrase. (0, 2) gives "2 cereales" because cereal ends in a
 * consonant, and (1, 2) gives "2 maderas". For the two-word names of codes 4 to 6 the ending lands
 * on the final word only.
 */
public final String CUBOS_MATERIAL(int ai_TipoMaterial, int ai_Cubos)
{ return singularPlural(ai_Cubos, MATERIAL(ai_TipoMaterial)); }

public final String PUNTOS(int ai_Puntos)
{ return singularPlural(ai_Puntos, "punto"); }

/**
 * Difficulty codes 0, 1 and 2 map to easy, normal and hard. Any other value, including 3 or a
 * negative, returns the upper-case fallback rather than throwing.
 */
public final String DIFICULTAD_STRING(int ai_Dificultad)
{
if(ai_Dificultad == 0) return "Fácil";else

if(ai_Dificultad == 1) return "Normal";else

if(ai_Dificultad == 2) return "Difícil";

return "DESCONOCIDO"; }

//** MENUS
public final String MENUS_1_TIME_1()
{ return "Hola, soy tu guía y te ayudaré en tus primeros pasos. Si más tarde te resulto pesado me puedes desactivar en el menú de ajustes."; }

/**
 * The <br> tags mark line breaks inside these strings. The escaped quotes put the menu entry name
 * in quotation marks, and that name matches the label returned by MENU_PRAL_INSTRUCCIONES.
 */
public final String MENUS_1_TIME_2()
{ return "Es recomendable, aunque no necesario, leer antes de jugar el <br>\"Vistazo general a una partida\".<br>Es una lectura muy corta, el grueso de tu aprendizaje lo harás jugando."; }

/**
 * Three interface tips joined with +. Each one after the heading starts with <br>- so they show as
 * separate dash-led lines.
 */
public final String MENUS_1_TIME_3()
{ return "Esto es lo único que necesitas recordar del manejo del interfaz:"+
            "<br>-Si estás un rato sin pulsar nada verás halos parpadeantes sobre las zonas donde puedes pulsar para hacer algo."+
            "<br>-Si pulsas en una carta fuera de las zonas mencionadas en el punto anterior, verás la carta a pantalla completa."+
            "<br>-Si estás un rato sobre algo sin moverte aparecerá un menú contextual explicándote qué es."; }

/**
 * The scenario id is placed between single quotes exactly as given. A null id would appear as the
 * text null, since Java string concatenation converts null that way.
 */
public final String MENUS_1_ULTIMO_PRECONSTRUIDO(String ai_IdEscenario)
{ return "Has superado el último escenario preconstruido<br> '"+ai_IdEscenario+"'."+
            "<br>En el menú principal se ha desbloqueado el primer escenario aleatorio."; }

public final String MENUS_1_ESCENARIO_SUPERADO(String ai_IdEscenario)
{ return "Como has superado el escenario<br> '"+ai_IdEscenario+"'"+
         "<br>se desbloquea el siguiente escenario."; }

public final String MENUS_1_GUIA_PROMPT()
{ return "¿Quieres que te siga ayudando en las siguientes partidas?"; }

/**
 * This message and MENUS_1_GUIA_ADIOS both point the player to the settings menu, whose guide
 * toggle is labelled by MENU_SETTINGS_GUIA.
 */
public final String MENUS_1_GUIA_AVISO()
{return "Si cambias de opinión en el menó de ajustes puedes activarme o desactivarme cuando quieras."; }

public final String MENUS_1_GUIA_ADIOS()
{return "Deberás seguir sin mi ayuda, así que me voy."+
        "<br>En el menú de ajustes puedes activarme o desactivarme cuando quieras."; }

/**
 * Refers to the two settings entries labelled by MENU_SETTINGS_PROMPT_IMPRESCINDIBLES and
 * MENU_SETTINGS_AYUDA_CONTEXTUAL.
 */
public final String MENUS_1_HALOS_AVISO()
{ return "Si te molestan lo halos parpadeantes, hay una opción en el menú de ajustes que te permite"+
         " que salgan solo los imprescindibles."+
         "<br>Lo mismo sucede con la ayuda contextual, puedes desactivarla si lo prefieres."; }

public final String MENUS_LEVEL_UP()
{return "Has pasado a un nivel de dificultad más alto."+
        "<br>Volverás a jugar algunos escenarios pero con requisitos más altos para superarlos."; }

public final String MENUS_FIN_JUEGO()
{return "Ya has superado todos los escenarios y dificultades."+
        "<br>Si te ha gustado puedes ayudarme votándome en http://www.boardgamegeek.com."+
        "<br>Muchas gracias, y no olvides que en el juego original hay mucho más, incluidas interacciones con los demás jugadores."; }  
                        
/**
 * Written in English inside the Spanish set, because the label names the switch to the other
 * language.
 */
public final String MENUS_INTRO_CAMBIA_IDIOMA() { return "Change to english"; }
/**
 * Unlike most strings here, line breaks are \n characters rather than <br> tags, and each feature
 * line starts with a dash.
 */
public final String MENUS_INTRO_INFO()
{ return "Esta es la versión digital gratuita para 1 jugador del juego de construcción de mazos Feudalia. El juego físico admite de 1 a 4 jugadores y tiene más cosas como:\n"+
          "-Mazos intercativos que fastidian a los demás.\n"+
          "-Ataques militares que saquean feudos ajenos.\n"+
          "-Mazo de eventos que también permite el modo solitario.\n"+
          "-Más mazos de siervos y algunos maestros más."; }

//** PASOS TUTORIAL
public final String TUTORIAL_WELCOME()
{ return "Vamos a aprender qué recursos puedes gestionar durante una partida."; }

/**
 * Each TUTORIAL_n group covers one resource, numbered first to sixth in the text itself. The
 * suffix after the topic gives the step order within that resource.
 */
public final String TUTORIAL_1_FEUD_1()
{ return "PRIMER RECURSO: LOS FEUDOS."; }
public final String TUTORIAL_1_FEUD_2()
{ return "Esta carta es uno de tus tres feudos. Este es productor de cereal."; }
public final String TUTORIAL_1_FEUD_3()
{ return "Este es el segundo feudo, productor de madera."; }
public final String TUTORIAL_1_FEUD_4()
{ return "Este es tu tercer y último feudo, productor de barro. Siempre tendrás 3 feudos."; }

/**
 * Colour-to-material legend for the four materials MATERIAL names with codes 0 to 3. The string
 * ends with two <br> tags, which add blank space below the list.
 */
public final String TUTORIAL_2_CAMPOS_1()
{ return "SEGUNDO RECURSO: LOS MATERIALES"+
            "<br><br>Representados por cubos de color:"+
            "<br><br>Amarillo-cereal"+
            "<br>Verde-madera"+
            "<br>Marrón-barro"+
            "<br>Gris-mineral."+
            "<br><br>"; }
public final String TUTORIAL_2_CAMPOS_2()
{ return "Los feudos tienen campos. En un campo puede ir a a trabajar una y solo una carta, para producir cubos de material. Selecciona un campo cualquiera."; }
public final String TUTORIAL_2_CAMPOS_3()
{ return "Selecciona el resto de campos."; }
public final String TUTORIAL_2_CAMPOS_4()
{ return "Los cubos de material producidos se almacenan en cada feudo y servirán, junto al dinero, para satisfacer diversos pagos."; }

public final String TUTORIAL_3_VASA_1()
{ return "TERCER RECURSO: EL MAZO DE VASALLOS"+
       "<br>";
}
public final String TUTORIAL_3_VASA_2()
{ return "Estas 5 cartas son tu mano de cartas."+
       "<br>Son los vasallos con que cuentas para jugar el turno actual.";
}
public final String TUTORIAL_3_VASA_3()
{ return "A la derecha puedes ver el mazo de robo,"+
           " que es de donde se roban cada turno los 5 vasallos que tienes en la mano,"+
           " y el mazo de descarte que es a donde van a parar los vasallos utilizados en turnos anteriores.";
}
public final String TUTORIAL_3_VASA_4()
{ return "Cuando el mazo de robo se agote,"+
            " se formará uno nuevo barajando el de descarte, por lo que irás reutilizando todos tus vasallos."+
            "<br>A lo largo de la partida podrás engrosar tu mazo comprando más vasallos.";
}

public final String TUTORIAL_4_DINERO_1()
{ return "CUARTO RECURSO: EL DINERO"; }

/**
 * The amount of 3 coins is part of the literal, not a parameter, like the other tutorial figures.
 */
public final String TUTORIAL_4_DINERO_2()
{ return "En la la zona de registro (la zona de la derecha) puedes ver cuanto dinero tienes en cada momento. Ahora mismo tienes 3 monedas."; }

public final String TUTORIAL_4_DINERO_3()
{ return "El 1 iluminado significa cuanto dinero ahorrarás para el turno siguiente si no te gastas más dinero."+
           "<br>De turno a turno no se ahorra todo el dinero porque hay gastos de palacio (o burocracia)."+
           "<br>Segúnevoluciones tus feudos, los gastos de palacio aumentarán y te será más difícil ahorrar."; }

public final String TUTORIAL_4_DINERO_4()
{ return "Vamos a verlo. Voy a subir 2 feudos al nivel 1 a ver qué pasa"+
           " (para hacerlo en el juego habrá que pagar el dinero y materiales indicados en el propio feudo)"+
           " ..."; }

/**
 * The values here, 2 fief points now and the next cost rise at 4, are fixed in the text. Only
 * TUTORIAL_6_PVS_4 among the tutorial steps takes live numbers.
 */
public final String TUTORIAL_4_DINERO_5()
{ return "Subir los feudos de nivel da puntos, ahora tienes 2 puntos de feudo."+
           "<br>Ahora hacen falta más monedas para ahorrar lo mismo y la siguiente subida de gastos tendrá lugar cuando hagas 4 puntos de feudo.<br>Voy a subir el feudo del cereal a su máximo nivel ..."; }
           
public final String TUTORIAL_4_DINERO_6()
{ return "Además de aumentar tus puntos de victoria de feudos (el número grande entre laureles),"+
            " en un mismo feudo tienes 2 campos y 2 burgos; como verás al jugar,"+
            " esto te dará una gran versatilidad."; 
}

public final String TUTORIAL_5_MAESTROS_1()
{ return "QUINTO RECURSO: LOS MAESTROS"; }

public final String TUTORIAL_5_MAESTROS_2()
{ return "¿Te has dado cuenta antes que según subes un feudo a nivel van apareciendo huecos encima del feudo?"+
           "<br>Estos huecos son burgos. En un burgo se puede alojar 1 y solo 1 maestro"+
           " (al principio no tienes burgos, pues ningún maestro se va a ir a vivir a una aldeucha cualquiera). "+
           "<br>Voy a poner un maestro en el feudo del cereal (una vez más, en una partida deberás pagar antes el coste del maestro para poder comprarlo)"+
           " ...";
}

public final String TUTORIAL_5_MAESTROS_3()
{ return "La gran ventaja de los maestros es que no se descartan y dan sus ventajas todos los turnos."+
         " Por ejemplo, el Panadero te dará 1 moneda extra todos los turnos."+
         "<br>Saber conjugar los maestros que compras con el mazo de vasallos que vas construyendo es la clave de la victoria.";
}

public final String TUTORIAL_6_PVS_1()
{ return "SEXTO RECURSO: CUBOS DE PUNTOS"; }

public final String TUTORIAL_6_PVS_2()
{ return "Los cubos de puntos se consiguen colaborando en la construcción de la CATEDRAL pagando los recursos adecuados en cada una de sus etapas de construcción."+
           " Vamos a comprar un cimiento a ver que pasa"+
           " ..."; 
}

public final String TUTORIAL_6_PVS_3()
{ return "Construir un cimiento te da 1 cubo blanco, que no es nada."+
           " 2 cubos blancos dan 1 rojo, que sí es un punto."+
           " Vamos a comprar otro cimiento"+
           " ..."; 
}

/**
 * This is the only tutorial step with parameters. Total points, fief points and red cubes are each
 * formatted by PUNTOS through LANG.TXT(), so their wording comes from whatever TXT that call
 * returns rather than from this object. With (3, 2, 1) the three counts read "3 puntos", "2
 * puntos" and "1 punto".
 */
public final String TUTORIAL_6_PVS_4(int ai_PVS_Totales, int ai_PVS_Feudos, int ai_CubosRojos)
{ return "Ahora tenemos 1 cubo rojo, que es un punto."+
         "<br>El TOTAL DE TODOS TUS PUNTOS ahora es "+LANG.TXT().PUNTOS(ai_PVS_Totales)+", divididos así:"+
         "<br>- "+LANG.TXT().PUNTOS(ai_PVS_Feudos)+" por tus feudos (es el número grande entre los laureles"+
         "; se corresponde con la suma de PVs de tus tres feudos)."+
         "<br>- "+LANG.TXT().PUNTOS(ai_CubosRojos)+" por cubos rojos de prestigio"+
         " (ganados por ayudar a construir la catedral).";
}

/**
 * The six numbered items follow the same order as the six resource headings of the TUTORIAL_1 to
 * TUTORIAL_6 steps.
 */
public final String TUTORIAL_RESUMEN()
{ return "RESUMIENDO"+
           "<br><br>Los recursos que vas a tener que gestionar son:"+
           "<br>1. Feudos. Dan puntos de victoria, campos para producir materiales y burgos para alojar a maestros."+
           "<br>2. Cubos de materias primas. Satisfacen costes."+
           "<br>3. Mazo de vasallos. Generan materias primas y dinero. Se comienza con un mazo básico y hay que ir comprando más vasallos para engrosar el mazo."+
           "<br>4. Dinero. Satisface costes."+
           "<br>5. Maestros. Se alojan en burgos, no se descartan y dan sus ventajas todos los turnos."+
           "<br>6. Cubos de puntos. Se consiguen ayudando en la construcción de la catedral.";
}

public final String TUTORIAL_ADIOS()
{ return "Ya has acabado este pequeño tutorial."+
           " La mejor forma de que sigas aprendiendo es que juegues tu primera partida.";
}

//** PARTIDA ** **
public final String PARTIDA_ESTRATEGA_PROMPT()
{ return "Este maestro hará que te quedes todas las las cartas que tienes ahora en la mano."+
           "<br>¿Seguro que quieres acabar el turno?"; }

/**
 * Builds a new two-element array on each call, so a caller that changes an entry does not alter
 * later results. Index 0 ends the turn now; index 1 returns to discarding.
 */
public final String[] PARTIDA_ESTRATEGA_OPCIONES()
{ final String[] r = {"SI, acaba el turno ya", "NO, antes quiero descartar cartas"}; return r; }

/**
 * Calls singularPlural with carta directly, giving the same text as CARTAS: 1 gives "1 carta" and
 * 2 gives "2 cartas".
 */
public final String PARTIDA_DESCARTA_HASTA_X(int ai_Cuantas)
{ return "Selecciona una carta a descartar hasta que te queden "+singularPlural(ai_Cuantas, "carta")+"."; }

public final String PARTIDA_NUEVO_ROBO(int ai_CuantasCartas)
{ return "Se va a barajar de nuevo el descarte para formar un nuevo mazo de robo."+
           " En total tienes "+CARTAS(ai_CuantasCartas)+".";
}

public final String PARTIDA_VER_TODAS_CARTAS()
{ return "Ver todas mis cartas"; }

public final String PARTIDA_VASALLOS_INICIALES()
{ return "Vasallos disponibles esta partida."; }

/**
 * The deck size goes through CARTAS, so a starting deck of 10 reads "10 cartas".
 */
public final String PARTIDA_MAZO_INICIAL(int ai_Cartas)
{ return "Este es tu mazo inicial de vasallos, que contiene "+CARTAS(ai_Cartas)+"."; }

public final String PARTIDA_MAESTROS_INICIALES()
{ return "Maestros que inicialmente estén disponibles."; }

/**
 * Points go through PUNTOS. The rating string is appended unchanged at the very end, after "Lo has
 * hecho", with no closing punctuation added.
 */
public final String PARTIDA_FIN_PARTIDA(int ai_PVs, String ai_Calificacion)
{ return "La partida ha acabado, has conseguido:"+
           "<br>"+PUNTOS(ai_PVs)+"."+
           "<br>"+"Lo has hecho "+ai_Calificacion;
}

public final String PARTIDA_NUEVA_MANO_AVISO()
{ return "Tienes una nueva mano."; }
/**
 * The coin count sits on its own line after two <br> breaks: 1 gives "1 moneda" and 4 gives "4
 * monedas".
 */
public final String PARTIDA_NUEVA_MANO_AHORRO(int ai_Monedas)
{ return "Ahorraste"+
           "<br><br>"+MONEDAS(ai_Monedas)+
           "."; 
}

public final String PARTIDA_ABANDONAR()
{ return "¿Quieres abandonar la partida?"; }

/**
 * singularPlural adds the count and the ending to maestro only; the words after it are fixed text.
 */
public final String PARTIDA_MASTER_1_AVISO_REFRESCO(int ai_MaestrosDisponiblesRepuestos)
{ return "Hay "+singularPlural(ai_MaestrosDisponiblesRepuestos, "maestro")+" nuevo disponible, al desaparecer otros tantos."; }

public final String PARTIDA_MASTER_1_AL_FONDO()
{ return "Selecciona qué maestro irá al fondo del mazo."; }

public final String PARTIDA_MASTER_1_NUEVO_1()
{ return "Este nuevo maestro aparece en el reino ..."; }

public final String PARTIDA_MASTER_1_NUEVO_2()
{ return " ... junto a este otro."; }

public final String PARTIDA_MASTER_1_MECENAS_2_FONDO()
{ return "Este maestro te permite mandar 2 maestros al fondo del mazo y robar otro dos. ¿Quieres hacerlo?"; }

public final String PARTIDA_MASTER_1_EXCEP_ESTE_SE_VA()
{ return "Como no hay maestros que puedas comprar, este se va ..."; }

public final String PARTIDA_MASTER_1_EXCEP_ESTE_APARECE()
{ return " ... y este aparece."; }

public final String PARTIDA_MASTER_1_SELEC_COMPRAR()
{ return "Selecciona qué maestro quieres comprar."; }

public final String PARTIDA_MASTER_1_SELEC_OTRO()
{ return "Selecionar otro maestro"; }

public final String PARTIDA_MASTER_2_NO_PUEDES_COMPRAR()
{ return "No puedes comprar este maestro porque ya lo tienes."; }

public final String PARTIDA_MASTER_SELEC_BURGO()
{ return "Seleciona un burgo para alojar a este maestro (o despedir o mover al que está en el burgo)."; }

public final String PARTIDA_MASTER_RECHAZA_BURGO()
{ return "Este burgo no puede alojar a este maestro."; }

public final String PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_MSG()
{ return "¿Qué quieres hacer con este maestro?"; }

/**
 * Three choices in a new array: move, dismiss, and the shared CANCELAR label, so the third entry
 * follows any change to CANCELAR.
 */
public final String[] PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_OPC()
{ return new String[]{"Moverlo a otro burgo","Despedirlo",CANCELAR()}; }

public final String PARTIDA_MASTER_SIN_BURGO()
{ return "No hay ningún burgo donde este maestro se pueda mover."; }

public final String PARTIDA_MASTER_SELEC_BURGO_MOVER()
{ return "Selecciona el burgo donde moverás a este maestro."; }

/**
 * Both numbers are spliced in directly rather than through PUNTOS or singularPlural, so the nouns
 * puntos and años stay plural whatever the value.
 */
public final String PARTIDA_PVS_BIEN(int ai_PVs, int ai_Anos)
{ return "Para jugar BIEN este escenario debes hacer"+
           "<br><br>"+ai_PVs+" puntos"+
           "<br>en "+ai_Anos+" años."+
           "<br><br>"; 
}

public final String PARTIDA_PVS_ALCANZADOS()
{ return "Ya has alcanzado los PVs requeridos para pasar este escenario."+
           " ¿Quieres seguir para ver hasta donde puedes llegar?";
}

public final String PARTIDA_ELIGE_MEJORADO()
{ return "Elige 1 tipo de trabajador mejorado con el que comenzarás."; }

/**
 * Six rating sentences, from MUY_MAL up to EXCELENTE. Each starts with its rating in capitals, and
 * none takes parameters.
 */
public final String ESTACION_PV_MUY_MAL()
{ return "MUY MAL, esto no es lo tuyo."; }

public final String ESTACION_PV_MAL()
{ return "MAL, necesitas mucha práctica."; }

public final String ESTACION_PV_REGULAR()
{ return "REGULAR, necesitas un poco de práctica."; }

public final String ESTACION_PV_BIEN()
{ return "BIEN, ya estás preparado para jugar escenarios pacíficos contra otros señores feudales."; }

public final String ESTACION_PV_MUY_BIEN()
{ return "MUY BIEN, ya estás preparado para jugar escenarios pacíficos y militares contra otros señores feudales,"+
            " aunque quizás no los escenarios más duros."; 
}

public final String ESTACION_PV_EXCELENTE()
{ return "EXCELENTE, puedes enfrentarte con todo tipo de escenarios y jugadores."; }

/**
 * The remaining count goes through singularPlural: 1 gives "1 cimiento" and 3 gives "3 cimientos".
 */
public final String ESTACION_OTRO_CONST_CIMIENTOS(int ai_QuedanCimientos)
{ return "Otro señor feudal construye cimientos."+
           " Hay "+singularPlural(ai_QuedanCimientos, "cimiento")+".";
}

public final String ESTACION_OTRO_CONST_ULTIMO_CIMIENTO()
{ return "Otro señor feudal construye el último cimiento, se pasa a construir la nave principal."; }

public final String ESTACION_OTRO_CONST_NAVES(int ai_Quedan)
{ return "Otro señor feudal construye la nave principal."+
           " Hay "+singularPlural(ai_Quedan, "nave")+".";
}

public final String ESTACION_OTRO_CONST_ULTIMA_NAVE()
{ return "Otro señor feudal construye la última nave,"+
           " se pasa a la construir vidrieras, platerías y a nombrar deán y canónigos.";
}

public final String ESTACION_OTRO_CONST_VIDRIERAS(int ai_Quedan)
{ return "Otro señor feudal construye vidrieras. Hay "+singularPlural(ai_Quedan, "vidriera")+"."; }

/**
 * platería ends in a plain a, so it takes s: 2 gives "2 platerías". The same rule gives "2
 * vidrieras" in the method above.
 */
public final String ESTACION_OTRO_CONST_PLATERIAS(int ai_Quedan)
{ return "Otro señor feudal construye platerías. Hay "+singularPlural(ai_Quedan, "platería")+"."; }

/**
 * Both counts go through singularPlural. deán ends in n, so 2 gives "2 deánes", while canónigo
 * ends in a vowel and 2 gives "2 canónigos".
 */
public final String ESTACION_OTRO_CONST_DEAN(int ai_DeanQuedan, int ai_CanonigoQuedan)
{ return "Otro señor feudal nombra al deán. Hay "+singularPlural(ai_DeanQuedan, "deán")+
            " y "+singularPlural(ai_CanonigoQuedan, "canónigo")+".";
}

/**
 * The cap of 12 cubes exists only in this text. The count still to remove is formatted by CUBOS
 * through LANG.TXT(), so 2 gives "2 cubos".
 */
public final String JUGADOR_AJUSTA_CUBOS(int ai_Quitar)
{ return "Un feudo al final del turno solo puede tener 12 cubos."+
           " Falta "+LANG.TXT().CUBOS(ai_Quitar)+" por quitar."; 
}

public final String JUGADOR_FASE_ENDEREZAR()
{ return "Fase inicial, enderezar"; }

public final String JUGADOR_FASE_RECAUDADOR()
{ return "Fase inicial, Recaudador"; }

public final String JUGADOR_FASE_PRINCIPAL()
{ return "Fase principal"; }

public final String JUGADOR_FASE_FINAL()
{ return "Fase final"; }

public final String JUGADOR_VER_TU_MAZO(int ai_CuantasCartas)
{ return "Estas son tus "+CARTAS(ai_CuantasCartas)+"."; }

/**
 * The activation cost is shown with MONEDAS, so 1 gives "no tienes 1 moneda".
 */
public final String JUGADOR_NO_COSTE_ACTIVACION(int ai_CosteActivacion)
{ return "No puedes pagar el coste de activación:"+
           " no tienes "+MONEDAS(ai_CosteActivacion)+"."; 
}

public final String JUGADOR_RECAUDADOR_NO_AHORA()
{ return "No puedes ejecutar al Recaudador ahora, se ejecuta siempre al principio de turno."+
           "Ahora lo tienes porque lo has robado durante el turno debido a las acciones de otras cartas.";
}

public final String JUGADOR_ACCION_NO_AHORA()
{ return "Esta acción solo se puede jugar durante la fase principal."; }

public final String JUGADOR_ESPOSA_CON_QUIEN()
{ return "Selecciona con qué trabajador irá la esposa a trabajar."; }

public final String JUGADOR_VASALLO_EN_QUE_CAMPO()
{ return "Selecciona el campo libre donde el vasallo irá a trabajar."; }

public final String JUGADOR_VASALLO_NO_CAMPOS_LIBRES()
{ return "No hay ningún campo libre donde puedas poner esta carta."; }

public final String JUGADOR_NO_QUEDA_INFLUENCIA()
{ return "No puede jugar esta acción. No te quedan acciones de influencia."; }

public final String JUGADOR_ACCION_SOLO_FASE_PRAL()
{ return "Esta acción solo se puede jugar durante la fase principal."; }

public final String JUGADOR_ACCION_SOLO_FASE_FINAL()
{ return "Esta acción solo se puede jugar durante la fase final."; }

public final String PAGOS_NO_TIENES_VIDRIERO()
{ return "No puedes fabricar vidrieras. No tienes "+" al maestro vidriero."; }

public final String PAGOS_NO_TIENES_PLATERO()
{ return "No puedes fabricar platerías. No tienes "+" al maestro platero."; }

public final String PAGOS_NO_TIENES_CARDENAL_DEAN()
{ return "No puedes nombrar al deán. No tienes "+" al maestro cardenal."; }

public final String PAGOS_NO_TIENES_CARDENAL_CANONIGO()
{ return "No puedes nombrar canónigos. No tienes "+" al maestro cardenal."; }

public final String PAGOS_PROMPT_DEAN()
{ return "¿A qué tipo de religioso quieres nombrar deán?"; }

public final String PAGOS_PROMPT_CANONIGO()
{ return "¿A qué tipo de religioso quieres nombrar canónigo?"; }

/**
 * Price labels with fixed amounts. A dean costs an improved religious plus 4 coins or a basic one
 * plus 6; a canon costs 2 or 3 coins respectively. These figures exist only in these strings.
 */
public final String PAGOS_OPC_COMPRA_DEAN_PAGA_CON_MEJORADO()
{ return "Mejorado+4 monedas"; }

public final String PAGOS_OPC_COMPRA_DEAN_PAGA_CON_BASICO()
{ return "Básico+6 monedas"; }

public final String PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_MEJORADO()
{ return "Mejorado+2 monedas"; }

public final String PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_BASICO()
{ return "Básico+3 monedas"; }

public final String PAGOS_NO_TIENES_RELIGIOSO_EN_MANO()
{ return "No tienes ningún religioso en la mano que puedas meter al servicio de la catedral."; }

public final String PAGOS_PROMPT_QUE_PAGAR_CON_CUBO()
{ return "¿Qué quieres pagar con este cubo?"; }

public final String PAGOS_NO_MAESTROS_NO_BURGOS()
{ return "No puedes comprar maestros. No tienes ningún burgo para alojarlos."; }

public final String PAGOS_NO_MAESTROS_2_NO_BURGOS_2()
{ return "No puedes comprar maestros de nivel 2. No tienes ningún burgo de nivel 2 para alojarlos."; }

public final String PAGOS_MAESTROS_2_CON_DESPIDO()
{ return "Tienes todos burgos de nivel 2 ocupados, comprar 1 maestro"+
           " significará despedir o mover a otro maestro. ¿Quieres seguir?"; 
}

public final String PAGOS_PROMPT_CARTA()
{ return "Selecciona qué carta destruir como parte del pago"; }

public final String PAGOS_NO_DINERO(int ai_CosteDinero)
{ return "No tienes suficiente dinero para pagar "+MONEDAS(ai_CosteDinero)+"."; }

/**
 * Calls PUNTOS on this object directly, whereas TUTORIAL_6_PVS_4 goes through LANG.TXT().
 */
public final String PAGOS_AVISO_SUBIDA_AHORRO(int ai_PVsFeudos)
{ return "Tus feudos suman "+PUNTOS(ai_PVsFeudos)+
           ", por lo que tus gastos de burocracia aumentan, te será más dificil ahorrar."; 
}

public final String PAGOS_AVISO_CARTA_A_LA_MANO()
{ return "Compras esta carta, que va a tu mano."; }

public final String PAGOS_AVISO_CARTA_AL_DESCARTE()
{ return "Compras esta carta, que va a tu descarte."; }

public final String PAGOS_AVISO_SUBIDA_PVS(int ai_PVs)
{ return "Tu puntuación aumenta, tienes un total de "+PUNTOS(ai_PVs)+"."; }

public final String PAGOS_AVISO_DESPIDO()
{ return "Tienes todos burgos ocupados, comprar 1 maestro"+
           " significará despedir a otro. ¿Quieres seguir?"; 
}

public final String PAGOS_AVISO_ABARATO_DINERO(int ai_DineroAbarata)
{ return "Quieres ahorrarte "+MONEDAS(ai_DineroAbarata)+"?"; }

/**
 * Shows a reduction from ai_DeCoste to ai_ACoste cubes of one material. (1, 3, 2) gives "De 3 a 2
 * maderas". Only the target count is pluralised with the material name, through LANG.TXT().
 */
public final String PAGOS_DE_MAT_A_MAT(int ai_TipoMaterial, int ai_DeCoste, int ai_ACoste)
{ return "De "+ai_DeCoste+" a "+LANG.TXT().CUBOS_MATERIAL(ai_TipoMaterial, ai_ACoste); }

public final String PAGOS_QUEDAN_CAMBIOS(int ai_CambiosQueQuedan)
{ return "Todavía puedes ahorrar "+CUBOS(ai_CambiosQueQuedan)+
           ". ¿Qué tipo de cubo quieres ahorrar?"; 
}

public final String PAGOS_COSTE_FINAL_MONEDAS(int ai_CosteFinal)
{ return "El coste en dinero se reduce a "+LANG.TXT().MONEDAS(ai_CosteFinal); }

/**
 * The bracketed wildcard note appears only for a positive count. 0 or a negative gives just "Cubos
 * a pagar", 1 gives "Cubos a pagar (1 cubo comodín)", and 2 gives "(2 cubos comodín)".
 */
public final String AREA_COSTE_CUBOS_PROMPT(int ai_CubosComodin)
{ return "Cubos a pagar"+(ai_CubosComodin>0?" ("+singularPlural(ai_CubosComodin, "cubo")+" comodín)":""); }

public final String AREA_COSTE_CANCELAR()
{ return "Cancelar compra"; }

public final String AREA_DRAFT_FEUDOS_PROMPT()
{ return "Elige un feudo"; }

public final String AREA_DRAFT_FEUDOS_ACABE()
{ return "Estos serán tus tres feudos iniciales"; }

public final String AREA_DRAFT_FEUDOS_CEREAL_NIVEL_FACIL()
{ return "En el nivel fácil siempre juegas con un feudo de cereal; cuando pases de nivel puede que esto no sea así."; }

public final String AREA_DRAFT_FEUDOS_JUGAR_2_MINERALES()
{ return "Te vas a ver forzado a jugar con 2 feudos de mineral, lo que requiere ser un poco más hábil. ¿Quieres jugar con 2 feudos de mineral?"; }

/**
 * Returns a fresh two-element array with yes at index 0 and no at index 1.
 */
public final String[] SI_NO()
{ return new String[]{"SI", "NO"}; }

public final String MASTER_DEF_WARNING_FASE()
{ return "Este maestro no se puede ejecutar en esta fase."; }

public final String ROBO_EXAMINA(int ai_CuantasCartas)
{ return "Estas son las siguientes "+CARTAS(ai_CuantasCartas)+" de tu mazo de robo."; }

public final String ROBO_EXAMINA_TE_QUEDAS()
{ return "Te quedas esta carta de entre las examinadas."; }

public final String ROBA_1_Y_2_ACCIONES()
{ return "Robas esta carta y ganas 2 acciones."; }

public final String SOLO_2_ACCIONES()
{ return "Ganas 2 acciones."; }

public final String ROBA_1()
{ return "Robas esta carta."; }

/**
 * Builds the message from an empty string so the coin line can be left out.
 */
public final String GANA_Y_ROBA_1(int ai_Dinero)
{ String s = "";
// Adds the gain line only for a positive amount. 0 or a negative gives just "Robas esta carta.",
// while 2 gives "<br>Ganas 2 monedas.<br>Robas esta carta.".
if(ai_Dinero>0) s += "<br>Ganas "+MONEDAS(ai_Dinero)+".<br>";
              s += "Robas esta carta.";
return s;
}

public final String SELECT_FEUDO_DEJAR_CUBO()
{ return "Selecciona un feudo donde dejar el cubo"; }

public final String SELECT_1_DESCARTE_DE_LA_MANO()
{ return "Elige una carta de la mano a descartar."; }

public final String RECAUDADOR_BYE()
{ return "El Recaudador se marcha satisfecho ... hasta su próxima visita."; }

public final String RECAUDADOR_PAGA_CUBO_FEUDO(int ai_Faltan)
{ return "Debes pagar "+CUBOS(ai_Faltan)+" de este feudo."; }

public final String RECAUDADOR_PAGA_MONEDA_MANO(int ai_Faltan)
{ return "Debes pagar <br>"+MONEDAS(ai_Faltan)+" de tu mano."; }

/**
 * Code 0 makes CUBOS_MATERIAL name cereal, so 2 gives "2 cereales" and 1 gives "1 cereal". The
 * next method uses the same code and wording.
 */
public final String RECAUDADOR_GOURMET_PREGUNTA(int ai_PodrasQuedarte)
{ return "¿Quieres usar al gourmet para pagar solo con cereales?."+
           " Podrás quedarte "+CUBOS_MATERIAL(0, ai_PodrasQuedarte)+"."; 
}

public final String RECAUDADOR_GOURMET_EJECUTA(int ai_PodrasQuedarte)
{ return "Paga cereales hasta que solo "+
           "te queden "+CUBOS_MATERIAL(0, ai_PodrasQuedarte)+"."; 
}

public final String RECAUDADOR_VA_PRIMERO()
{ return "Debes jugar primero al Recaudador, ya que estaba en tu mano desde el comienzo de turno."; }

public final String CURA_DESPERDICIADO()
{ return "Desperdiciaste la acción de la carta, pues no había tabajadores en ningún campo."; }

public final String CURA_EXCOMULGAR()
{ return "Elige una carta a destruir de tu descarte."; }

public final String CAPATAZ()
{ return "El trabajador de este campo se va a activar otra vez."; }

/**
 * The headline total is computed here as 2 plus the per-field coins, while the breakdown lines
 * show the fixed 2 and the raw parameter. With 3 the text starts "+5 monedas:" and then lists +2
 * and +3.
 */
public final String EXPLOTADOR(int ai_MonedasPorCampo)
{ return "+"+MONEDAS(2+ai_MonedasPorCampo)+":"+
           "<br>+2 porque sí"+
           "<br>+"+ai_MonedasPorCampo+
           " por los vasallos que estén en tus campos."; 
}

/**
 * The leading minus marks a discount on the coin cost. The second line pluralises cubo, so 1 gives
 * "1 cubo..." and 2 gives "2 cubos...".
 */
public final String GRAN_MASON_1(int ai_CosteMonedas, int ai_ComodinesQuedan)
{ return "-"+MONEDAS(ai_CosteMonedas)+" y"+
           "<br>"+CUBOS(ai_ComodinesQuedan)+"..."+
           "<br><br>(no cereal) para pagar feudos y catedral."+
           "<br><br>Efecto contínuo, dura todo el turno y se acumula a otros efectos.";
}

public final String GRAN_MASON_2(int ai_CosteMonedas, int ai_ComodinesQuedan)
{ return "Esta carta modifica el coste, que pasa a ser:"+
           "<br><br>"+MONEDAS(ai_CosteMonedas)+
           "<br>y permite usar"+
           "<br>"+CUBOS(ai_ComodinesQuedan)+" comodín.";
}

public final String PEQUENO_MERCADER_PROMPT()
{ return "¿Quieres destruir esta carta para conseguir 1 cubo de cualquier tipo?"; }

public final String PEQUENO_MERCADER_CUBO()
{ return "Elige qué cubo quieres"; }

public final String PROCURADOR_NO_DINERO()
{ return "No te queda dinero para hacer ningún cambio más"; }

/**
 * Three lines: current money through MONEDAS, remaining exchanges through singularPlural on
 * cambio, and the fixed price of 2 coins per cube. With (5, 1) they read "5 monedas" and "1
 * cambio".
 */
public final String PROCURADOR_CUBO_PROMPT(int ai_Dinero, int ai_CambiosQuedan)
{ return "Tienes "+MONEDAS(ai_Dinero)+"."+
           "<br>Puedes hacer "+singularPlural(ai_CambiosQuedan, "cambio")+"."+
           "<br>Elige que cubo comprar por 2 monedas."; 
}

public final String SABIO_PROMPT()
{ return "Este es el primer maestro a robar del mazo. ¿Donde lo dejo?"; }

public final String SABIO_DONDE_ESTABA()
{ return "Donde estaba"; }

public final String SABIO_BAJO_MAZO()
{ return "Bajo el mazo de robo"; }

public final String SANTON_PROMPT()
{ return "¿Qué quieres conseguir, dinero o cereal?"; }

public final String SANTON_SOLO_ESPOSA_O_AMBAS()
{ return "¿Quieres coger solo la esposa o ambas cartas (que cuentan como una sola)?"; }

public final String[] SANTON_SOLO_ESPOSA_O_AMBAS_OPCIONES()
{ return new String[]{"Solo la esposa", "Ambas cartas"}; }

public final String SEDUCTORA_PROMPT_CAMPO()
{ return "Selecciona el campo de donde coger el comerciante"; }

public final String SEDUCTORA_NO_CAMPO()
{ return "No hay ningún comerciante en campos, no puedes coger ninguno."; }

public final String SEDUCTORA_CARTA_NO_CAMPO()
{ return "La carta elegida debe poder poner ponerse en un campo."; }

public final String SEDUCTORA_PROMPT_DESCARTE(int ai_Cuantos)
{ return "Hay "+CARTAS(ai_Cuantos)+" posibles comerciantes para elegir del descarte."+
           "<br>Elige 1 y ponlo en tu mano."; 
}

/**
 * Fixed discount with no parameters: MONEDAS(3) and CUBOS_MATERIAL(0, 1) give "-3 monedas" and "-1
 * cereal", each on its own line.
 */
public final String VALEDOR_1()
{ return "-"+MONEDAS(3)+" y "+
            "<br>-"+CUBOS_MATERIAL(0, 1)+
            "<br><br>para comprar trabajadores, religiosos y militares mejorados."+
            "<br><br>Efecto contínuo, dura todo el turno y se acumula a otros efectos.";
}

/**
 * Uses the same cereal code 0. (2, 0) gives "2 monedas" and "0 cereales", because zero takes the
 * plural in singularPlural.
 */
public final String VALEDOR_2(int ai_CosteMonedas, int ai_CosteCereal)
{ return "Esta carta modifica el coste, que pasa a ser:"+
           "<br>"+MONEDAS(ai_CosteMonedas)+" y"+
           "<br>"+CUBOS_MATERIAL(0, ai_CosteCereal)+".";
}

public final String MERCADER_SELECC_CUBO(int ai_CambiosQuedan)
{ return "Puedes hacer "+singularPlural(ai_CambiosQuedan, "cambio")+"."+
           "<br>Elige que tipo de cubo vas a cambiar."; 
}

public final String MERCADER_CANCELA_1_CAMBIO()
{ return "Cancela este cambio"; }

public final String MERCADER_MINERAL_CUESTA_1()
{ return "1 Mineral (cuesta 1 moneda)"; }

/**
 * Cereal exchanges take 3 cubes and every other material 1. Code 0 gives "Cambia 3 cereales por:"
 * and code 3 gives "Cambia 1 mineral por:". The 3 matches the fixed figure in
 * MERCADER_NO_CAMBIO_CEREAL.
 */
public final String CAMBIAR_POR(int ai_TipoMaterial)
{ int cuantos = ai_TipoMaterial==0?3:1;
return "Cambia "+CUBOS_MATERIAL(ai_TipoMaterial, cuantos)+" por:"; 
}

public final String MERCADER_NO_CAMBIO_MINERAL()
{ return "No puedes hacer este cambio, cuesta 1 moneda que no tienes."; }

public final String MERCADER_NO_CAMBIO_CEREAL()
{ return "No puedes hacer este cambio, cuesta 3 cereales que no tienes."; }

public final String MERCADER_PROMPT()
{ return "Elige qué cambio quieres hacer."; }

public final String VENDEDOR_SELECC_CUBO(int ai_CambiosQuedan)
{ return "Puedes hacer  "+singularPlural(ai_CambiosQuedan, "venta")+"."+
           "<br>Elige que cubo vas a vender."; 
}

public final String VENDEDOR_CANCELA_1_VENTA()
{ return "Cancela esta venta"; }

public final String VENDEDOR_VENTA_NO_CUBOS(int ai_Cubos)
{ return "Venta denegada. La venta requiere "+CUBOS(ai_Cubos)+
         " del tipo elegido y tu no los tienes."; 
}

public final String EST_VAGO_PROMPT()
{ return "Elige que carta conseguir a cambio de la destruida."; }

public final String EST_VAGO_SI_NO()
{ return "¿Estás seguro? Si cancelas habrás destruido esta carta para nada."; }

public final String EST_VAGO_ERROR()
{ return "No puedes elegir esta carta"+
            " porque para pagarla necesitas pagar una carta de vasallo."+
            " Elige otra.";
}

public final String PESCADOR_ROBA_RECAUDADOR()
{ return "No has pescado nada."+
           " Robaste al Recaudador y te lo quedas, pues nunca se puede descartar."; 
}

public final String PESCADOR_NO_PESCA()
{ return "No has pescado nada."+
           " Robaste una carta que no da ingresos, se descarta sin más."; 
}

public final String PESCADOR_PESCA_NORMAL()
{ return "Has pescado una carta que da 1 moneda. Descártala y elige que quieres ganar:"; }

/**
 * The income is inserted as a bare number followed by the fixed word monedas, the plural form that
 * fits the two-or-more case.
 */
public final String PESCADOR_PESCA_2_MONEDAS_O_MAS(int ai_Ingresos)
{ return "Has pescado una carta que da "+ai_Ingresos+" monedas,"+
           " te la quedas."; 
}

public final String MAIN_ACTION_COMPRA_VASALLO()
{ return "Selecciona el vasallo que quieres comprar."; }

public final String MAIN_ACTION_COMPRA_MAESTRO()
{ return "Selecciona el mazo de maestros si quieres comprar un maestro."; }

public final String MASTER_MAS_X_MONEDAS(int ai_Monedas)
{ return "Este maestro te da <br><br>"+MONEDAS(ai_Monedas)+"."; }

public final String MASTER_QUE_QUIERES_HACER()
{return "¿Qué quieres hacer?"; }

/**
 * The cereal amount comes first, then the coins, separated by a space: (5, 2, 3) gives "2 cereales
 * 3 monedas".
 */
public final String MASTER_BEATA_ABARATA(int ai_CosteOriginal, int ai_CosteCerealModificado, int ai_CosteMonedaModificado)
{ return "Este maestro hace que el coste de la carta sea:"+
           "<br><br>"+CUBOS_MATERIAL(0, ai_CosteCerealModificado)+" "+MONEDAS(ai_CosteMonedaModificado); 
}

public final String MASTER_APRENDIZ_ABARATA(int ai_CosteOriginal, int ai_CosteModificado)
{ return "Este maestro hace que el coste de la carta sea:"+
           "<br><br>"+MONEDAS(ai_CosteModificado); 
}

public final String MASTER_APRENDIZ_DESCARTA()
{ return "El maestro aprendiz te permite destruir el vasallo pagado, como se hace normalmente, o descartarlo. ¿Qué quieres hacer?"; }

/**
 * Fresh array: index 0 is discard and index 1 is destroy.
 */
public final String[] MASTER_OPCIONES()
{ return new String[]{"Descartar", "Destruir"}; }

public final String MASTER_BUFON_PROMPT()
{ return "¿Quieres robar 1 carta y retrasar al Recaudador hasta que se deba barajar de nuevo el mazo de robo?"; }

public final String MASTER_BUFON_LIBERA()
{ return "Ya no puedes entretener más al Recaudador, que vuelve a tu mano para cobrar los impuestos."; }

/**
 * Code 6 makes CUBOS_MATERIAL use the white cube name: 1 gives "Ganas 1 cubo blanco.". For other
 * counts the ending attaches to the last word of that name.
 */
public final String MASTER_GANA_CUBOS_BLANCOS(int ai_Cubos)
{ return "Ganas "+CUBOS_MATERIAL(6, ai_Cubos)+"."; }

public final String MASTER_PIERDE_CUBOS_BLANCOS(int ai_Cubos)
{ return "Pierdes "+CUBOS_MATERIAL(6, ai_Cubos)+"."; }

public final String MASTER_MECENAS_ABARATA(int ai_CosteOriginal, int ai_CosteModificado)
{ return "Este maestro hace que el coste del maestro sea:"+
           "<br><br>"+MONEDAS(ai_CosteModificado)+"."; 
}

public final String MASTER_ORDENADOR_PROMPT()
{ return "Elige qué descuento quieres aplicar"; }

/**
 * Two discount choices in this order: minus one cereal, or minus one coin for every two cereals.
 */
public final String[] MASTER_ORDENADOR_OPCIONES()
{ return new String[]{"-1 cereal","-1 moneda cada 2 cereales"}; }

/**
 * Both counts go through LANG.TXT(): (4, 3) gives "4 cereales y" followed on the next line by "3
 * monedas.", then the instruction line.
 */
public final String MASTER_ORDENADOR_COSTE_ACTUAL(int ai_CubosCereal, int ai_Monedas)
{ return "Coste actual <br><br>"+
         LANG.TXT().CUBOS_MATERIAL(0, ai_CubosCereal)+" y "+
         "<br>"+
         LANG.TXT().MONEDAS(ai_Monedas)+"."+
         "<br><br>Selecciona 2 cereales para descontar 1 moneda."; 
}

public final String MASTER_ORDENADOR_CANCEL()
{ return "Ya acabé de aplicar descuentos"; }

public final String MASTER_ALBANIL_TAP_WARNING()
{ return "Este maestro se podrá activar cuando mejores algún feudo o construyas la catedral."; }

/**
 * Code 2 is clay in MATERIAL, so the reduced count reads as barro: 1 gives "1 barro" and 2 gives
 * "2 barros".
 */
public final String MASTER_ALBANIL_ABARATA(int ai_BarroOriginal, int ai_BarroModificado)
{ return "¿Quieres activar este maestro para que el coste sea:"+
            "<br><br>"+CUBOS_MATERIAL(2, ai_BarroModificado)+"?"; 
}

public final String MASTER_APAREJADOR()
{ return "Este maestro se podrá activar cuando mejores algún feudo."; }

public final String MASTER_APAREJADOR_ABARATA(int ai_MonedaOriginal, int ai_MonedaModificado)
{ return "¿Quieres activar este maestro para que el coste sea:"+
           "<br><br>"+MONEDAS(ai_MonedaModificado)+"?"; 
}

public final String MASTER_ARQUITECTO()
{ return "Este maestro se podrá activar cuando mejores algún feudo o contruyas la catedral."; }

/**
 * Code 3 is mineral, which ends in l, so 2 gives "2 minerales" and 1 gives "1 mineral".
 */
public final String MASTER_ARQUITECTO_ABARATA(int ai_MineralOriginal, int ai_MineralModificado)
{ return "¿Quieres activar este maestro para reducir el coste a :"+
           "<br><br>"+CUBOS_MATERIAL(3, ai_MineralModificado)+"?"; 
}

/**
 * Three reduced amounts in the order mineral, wood, money. (1, 2, 3) gives "1 mineral", "2
 * maderas" and "3 monedas", separated by commas.
 */
public final String MASTER_ARQUITECTO_3_ABARATA(int ai_MineralModificado, int ai_MaderaModificado, int ai_DineroModificado)
{ return "¿Quieres activar este maestro para reducir el coste a:"+
           "<br><br>"+CUBOS_MATERIAL(3, ai_MineralModificado)+
           ", "+CUBOS_MATERIAL(1, ai_MaderaModificado)+
           ","+MONEDAS(ai_DineroModificado)+"?"; 
}

/**
 * The money line appears only when the coin count is positive. (0, 2) asks only about "2
 * minerales", while (1, 2) first shows "1 moneda y" on its own line.
 */
public final String MASTER_CORTADOR_BLOQUES_ABARATA(int ai_Monedas, int ai_Minerales)
{ return "¿Quieres activar este maestro para qu el coste sea:"+
           "<br><br>"+
           (ai_Monedas>0?MONEDAS(ai_Monedas)+" y"+"<br>":"")+
           CUBOS_MATERIAL(3, ai_Minerales)+"?"; 
}

public final String MASTER_BANDIDO_WARNING()
{ return "No tiene sentido activar esta carta porque no ganarás nada, no hay comerciantes en ningún campo."; }

public final String MASTER_BUSCADOR_SETAS_WARNING()
{ return "No puedes pagar el coste de activación, no tienes 1 madera en el feudo donde se aloja el maestro."; }

public final String MASTER_BUSCADOR_SETAS_PROMPT()
{ return "¿Qué deseas a cambio de 1 madera?"; }

public final String MASTER_CABANA_WARNING()
{ return "No puedes activar al maestro porque no hay campos libres donde pueda ponerse el vasallo"; }

public final String MASTER_CABANA_WARNING_2()
{ return "No puedes activar al maestro porque no hay campos ocupados con vasallos que pueden ir a la cabaña."; }

public final String MASTER_CABANA_PROMPT()
{ return "Selecciona los vasallos de qué campo van a ir a la cabaña"; }

public final String MASTER_CARPINTERO_OBRA_WARNING()
{ return "No puedes pagar el coste de activación, no tienes 3 maderas en el feudo donde se aloja el maestro."; }

public final String MASTER_CARPINTERO_OBRA_PROMPT()
{ return "¿Qué tipo de cubo quieres a cambio de 3 maderas?"; }

/**
 * Assembles up to two reduction clauses after a fixed opening. The clay clause and the mineral
 * clause are each optional, so the message can hold one, both or neither.
 */
public final String MASTER_CARPINTERO_OBRA_ABARATA(int ai_BarrosOriginal, int ai_BarrosAbarata, int ai_MineralOriginal, int ai_MineralAbarata)
{ String msg = "¿Quieres usar los cubos de este maestro para que el coste "+" pase de ";
// The clay clause appears only for a positive clay discount, and the reduced figure is the
// original minus the discount: original 4 with discount 1 gives "4 a 3 barros".
if(ai_BarrosAbarata>0) msg += ai_BarrosOriginal+" a "+CUBOS_MATERIAL(2, ai_BarrosOriginal-ai_BarrosAbarata); 
// This test is on the original mineral cost, not on the mineral discount, so a zero discount still
// writes the clause, as in "2 a 2 minerales".
if(ai_MineralOriginal>0)
{
  // The joining word is inserted only when the clay clause was written, using the same test that
  // wrote it, so a mineral-only message does not start with "y".
  if(ai_BarrosAbarata>0) msg += " y ";
  
  // Original 2 with discount 1 appends "2 a 1 mineral".
  msg += ai_MineralOriginal+" a "+CUBOS_MATERIAL(3, ai_MineralOriginal-ai_MineralAbarata);
}
// The question mark is added in every case, even when neither clause was written.
msg += "?";
return msg; }

public final String MASTER_COCEDOR_LADRILLOS_WARNING()
{ return "No puedes pagar el coste de activación, no tienes 1 barro en el feudo donde se aloja el maestro."; }

public final String MASTER_COCEDOR_LADRILLOS_PROMPT()
{ return "Selecciona un feudo donde dejar el mineral"; }

public final String MASTER_COMADRONA_WARNING()
{ return "Este maestro se podrá activar cuando compres algún vasallo."; }

public final String MASTER_COMADRONA_PROMPT()
{ return "La maestra comadrona te permite conseguir gratis otra carta igual a esta que vas a comprar. ¿Quieres otra gratis?"; }

public final String[] MASTER_COMADRONA_OPCIONES()
{ return new String[]{"Quiero otra igual gratis", "No quiero"}; }

public final String MASTER_COMPRADOR_MATERIAL_PROMPT()
{ return "Selecciona cuantos cubos quieras para vender, la madera o barro te darán"+
           " 1 moneda y el mineral 2."; 
}

public final String MASTER_CONDE_PROMPT()
{ return "Elige una carta para guardar en el Conde."; }

/**
 * The cereal count is inserted raw before the fixed plural word cereales.
 */
public final String MASTER_CRIADOR_CERDOS_CEBAR(int ai_Cereales)
{ return "Cebar con "+ai_Cereales+" cereales"; }

public final String MASTER_CRIADOR_CERDOS_SACRIFICAR(int ai_Monedas)
{ return "Sacrificar y ganar "+MONEDAS(ai_Monedas); }

public final String MASTER_CRIADOR_CERDOS_WARNING()
{ return "El maestro no se activa porque no puedes ni cebar al cerdo ni sacrificarlo."; }

public final String MASTER_ESPECULADOR_GRANO_CHOICE()
{ return "¿Qué quieres hacer, COMPRAR grano o VENDER grano?"; }

/**
 * Three choices: buy, sell, cancel. The cancel text here is spelled out rather than taken from
 * CANCELAR.
 */
public final String[] MASTER_ESPECULADOR_GRANO_CHOICES()
{ return new String[]{"Comprar", "Vender", "Cancelar"}; }

public final String MASTER_ESPECULADOR_GRANO_WARNING()
{ return "El maestro no se activa porque no puedes pagar ningún cambio de los posibles que te ofrece."; }

/**
 * Fixed exchange rates shown as labels: 2 coins for 1 cereal here, and 2 cereals for 1 coin in the
 * next method.
 */
public final String MASTER_ESPECULADOR_GRANO_OPC_CEREAL()
{ return "2 monedas > 1 cereal"; }

public final String MASTER_ESPECULADOR_GRANO_OPC_MONEDA()
{ return "2 cereales > 1 moneda"; }

public final String MASTER_ESPECULADOR_GRANO_PROMPT(int ai_QuedanCambios)
{ return "Aún tienes "+singularPlural(ai_QuedanCambios, "cambio")+
           " ¿Qué quieres hacer?"; 
}

public final String MASTER_FLAUTISTA_WARNING()
{ return "Este maestro se podrá activar cuando consigas algún vasallo del suministro."; }

public final String MASTER_FLAUTISTA_PROMPT()
{ return "El flautista te permite poner esta nueva carta que viene del suministro donde quieras. ¿Donde quieres ponerla?"; }

/**
 * Three choices in this order: into the hand, on top of the draw pile, or do not use the master.
 */
public final String[] MASTER_FLAUTISTA_OPCIONES()
{ return new String[]{"En mi mano","Sobre mi mazo de robo","No uses al flautista"}; }

public final String MASTER_MAESTRO_GREMIAL_WARNING()
{ return "No tiene sentido activar esta carta porque no ganarás nada,"+
            " no hay trabajadores especializados en ningún campo."; 
}

public final String MASTER_REFORESTADOR_WARNING()
{ return "No puedes pagar el coste de activación, no tienes 2 cereales en el feudo donde se aloja el maestro."; }

public final String MASTER_SEMBRADOR_WARNING()
{ return "El maestro no se activa porque no tienes ni cereal ni madera que plantar."; }

public final String MASTER_SEMBRADOR_PROMPT()
{ return "¿Qué quieres plantar?"; }

public final String MASTER_SEMBRADOR_CRECE_CEREAL()
{ return "El cereal plantado crece. Obtienes 2 cereales."; }

public final String MASTER_SEMBRADOR_CRECE_MADERA()
{ return "La madera plantada crece. Obtienes 2 maderas."; }

public final String MASTER_SOLO_USABLE_EN_FASE_FINAL()
{ return "No puedes usar este maestro hasta que no se construyan todas naves de la Catedral."; }

public final String MASTER_TALLADOR_SIN_GARGOLAS()
{ return "No quedan gárgolas por construir."; }

public final String MASTER_TALLADOR_PROMPT()
{ return "Puedes seguir construyendo gárgolas mientras sigas pagando mineral."; }

public final String MASTER_LADRILLERO_WARNING()
{ return "Este maestro se podrá activar cuando mejores algún feudo o construyas la catedral."; }

/**
 * Same pattern as PAGOS_DE_MAT_A_MAT with fixed material codes: 1 for wood here and 3 for mineral
 * in the next method. (2, 1) gives "De 2 a 1 madera".
 */
public final String MASTER_LADRILLERO_ABARATA_MADERA(int ai_MaderaOriginal, int ai_MaderaModificado)
{ return "De "+ai_MaderaOriginal+" a "+CUBOS_MATERIAL(1, ai_MaderaModificado); }

public final String MASTER_LADRILLERO_ABARATA_MINERAL(int ai_MineralOriginal, int ai_MineralModificado)
{ return "De "+ai_MineralOriginal+" a "+CUBOS_MATERIAL(3, ai_MineralModificado); }

public final String MASTER_LADRILLERO_PROMPT()
{ return "Puedes activar a este maestro para ahorrarte una madera o un mineral, elige el coste que quieres modificar:"; }

public final String MASTER_CHAMBELAN_PROMPT()
{ return "Selecciona una carta a descartar para poder robar otra."; 
}

//** MENU *
public final String MENU_DIFICULTAD() { return "Nivel"; }

/**
 * Main menu labels. MENU_PRAL_INSTRUCCIONES is the entry name quoted by MENUS_1_TIME_2.
 */
public final String MENU_PRAL_JUGAR() { return "Jugar escenarios"; }
public final String MENU_PRAL_INSTRUCCIONES() { return "Vistazo general a una partida"; }
public final String MENU_PRAL_AGRADECIMIENTOS() { return "Agradecimientos"; }
public final String MENU_PRAL_AJUSTES() { return "Ajustes"; }
public final String MENU_PRAL_SALIR() { return "Salir"; }

/**
 * Settings labels. The guide, reduced-halo and contextual-help entries are the ones the MENUS_1
 * guide messages point to.
 */
public final String MENU_SETTINGS_SFX() { return "Efectos de sonido"; }
public final String MENU_SETTINGS_PROMPT_IMPRESCINDIBLES() { return "Solo halos parpadeantes imprescindibles"; }
public final String MENU_SETTINGS_GUIA() { return "Jugar con guía"; }
public final String MENU_SETTINGS_AYUDA_CONTEXTUAL() { return "Ayuda contextual"; }

public final String MENU_SETTINGS_MENU_PRAL() { return "Volver al menú principal"; }

public final String MENU_SALVAR() { return "Guardar"; }

//** POPUPS
//* BUTTONS
public final String POPUP_BTN_EXIT()
{ return "Pulsando este botón se abandona la partida en curso."; }

public final String POPUP_BTN_EXIT_WINDOW()
{ return "Pulsando este botón se sale de la pantalla actual (no de la partida)."; }

public final String POPUP_BTN_ZOOM_IN()
{ return "Este botón reacomoda la distribución de la pantalla a tu gusto. "+
            "Esta distribución se guarda de una partida a otra."; 
}

public final String POPUP_BTN_SCROLL()
{ return "Como hay más cartas de las que puedes ver a la vez en pantalla,"+
            " con este botón desplazarás la vista para ver más cartas"; 
}

public final String POPUP_CONTA_SUMINISTRO()
{ return "Este número indica cuantas copias de esta carta hay."+
            "<br>Si se está viendo el suministro se refiere a las cartas que quedan en la pila."+
            "<br>Si se está viendo el mazo de robo se refiere a cuantas cartas tenemos en total."; 
}

public final String POPUP_COMPRA_CUBOS_ROJO()
{ return "Para comprar estos cubos de puntos necesitas el maestro de nivel 2 asociado."+
           " En su acción verás el precio de los cubos."; 
}

public final String POPUP_COMPRA_CIMIENTOS()
{ return "Puedes comprar CUBOS DE PRESTIGIO de cimientos de catedral pagando el precio indicado en esta carta."; }

public final String POPUP_COMPRA_NAVE()
{ return "Puedes comprar CUBOS DE PRESTIGIO de nave principal pagando el precio indicado en esta carta."; }

/**
 * Positive-income counterpart of POPUP_INGRESOS_0. The amount goes through LANG.TXT().MONEDAS, so
 * 2 gives "2 monedas".
 */
public final String POPUP_INGRESOS_MAS_DE_0(int ai_Ingresos)
{ return "Los INGRESOS indican que si pulsas sobre esta zona,"+
            " esta carta irá al descarte desde tu mano"+
            " y a cambio obtendrás "+LANG.TXT().MONEDAS(ai_Ingresos)+"."; 
}

public final String POPUP_INGRESOS_0()
{ return "Los INGRESOS indican que si pulsas sobre esta zona"+
            " simplemente descartarás esta carta, no te dará dinero."+
            " <br>Sin embargo, se recuerda"+
            " que hay una regla general que dice que cualquier carta"+
            " descartada al final del turno para generar ahorros da un mínimo de 1 moneda,"+
            " incluso aunque no tenga ingresos.";
}

public final String POPUP_ACCION_CAMPO()
{ return "Esta es la ACCIÓN DE CAMPO"+
            " que, pulsando sobre esta zona, se jugará en el campo libre donde la pongas."+
            " Se puede poner en estos tipos de campo:"; 
}

/**
 * Sentence fragments that begin with a space so they can follow other text directly.
 */
public final String POPUP_ACCION_CAMPO_Y_PONERLO() { return " y ponerlo cuesta "; }
public final String POPUP_ACCION_CAMPO_PRODUCIRA() { return " Producirá "; }

public final String POPUP_MERCADER() { return "<br>La acción sirve para cambiar el tipo de los cubos del feudo en que se pone."; }

public final String POPUP_VENDEDOR() { return "<br>La acción sirve para vender cubos del feudo en que se pone."; }

/**
 * POPUP_N_ACCIONES and POPUP_1_ACCION each end with a space and an unfinished sentence that
 * POPUP_DE_INFLUENCIA's text continues.
 */
public final String POPUP_N_ACCIONES() { return "Esta es una de las posibles ACCIONES "; }

public final String POPUP_1_ACCION() { return "Esta es la ACCIÓN "; }

public final String POPUP_DE_INFLUENCIA() { return "DE INFLUENCIA que esta carta realizará,"+
                                          " pulsando sobre esta zona,"+
                                          " al jugarse sobre la mesa."+
                                          " Solo podrás jugarla"+
                                          " si te queda alguna acción de influencia, y te quedan"+
                                          " tantas como número de flechas veas en la carta de registro."; }
                                                
public final String POPUP_ACCION_CON_MAS() { return "<br>Como aparece un +, jugar esta carta no consumirá ninguna acción de influencia."; }

public final String POPUP_ACCION_CON_PILAS() { return "<br>Cuando jueges esta carta tendrás 2 acciones más de influencia."; }

public final String POPUP_RECAUDADOR() { return "Estas son las reglas que indican qué cobrará el Recaudador cada vez que juegue su acción."+
                                                "<br>Es obligatorio jugarlo en primer lugar el turno que comiences con él en la mano, lo que quiere decir que si lo robas durante el turno lo jugarás al siguiente turno."; }
                                                
/**
 * The cost string is appended right after the colon with no space added and no formatting,
 * followed by a full stop. The master variant below does the same.
 */
public final String POPUP_COSTE_COMPRA_VASALLO(String ai_Coste) { return "COSTE DE COMPRA: tendrás que pagar este coste para coger"+
                                                          " una carta de este mazo del suministro y añadirla a tu mazo de descarte."+
                                                          " Esta carta cuesta:"+ai_Coste+"."; }
                                                          
public final String POPUP_COSTE_VASALLO_YA_COMPRADO() { return  "COSTE DE COMPRA: ya compraste esta carta, esta información es irrelevante."+
                                                                " Si quieres más detalles, consulta esta información en la pantalla de suministro."; }
                                
public final String POPUP_COSTE_COMPRA_MAESTRO(String ai_Coste) { return "COSTE DE COMPRA: tendrás que pagar este coste para coger este maestro"+
                                                             " y albergarlo en uno de tus burgos."+
                                                             " Esta carta cuesta:"+ai_Coste+"."; }
                                
public final String POPUP_COSTE_MAESTRO_YA_COMPRADO() { return  "COSTE DE COMPRA: ya compraste esta carta, esta información es irrelevante."+
                                                                " Si quieres más detalles, consulta esta información en la pantalla de maestros disponibles."; }
                    
public final String POPUP_QUE_HAY_QUE_DESTRUIR() { return " que hay que destruir de la mano"; }

public final String POPUP_ESTE_VASALLO_ES_UN() { return "Este vasallo es un "; }

public final String POPUP_Y() { return " y "; }

public final String POPUP_BTN_COMPRA_VASALLO() { return "Con este botón se accede al SUMINISTRO, donde podrás comprar vasallos que irán a parar a tu mazo de descarte."; }

public final String POPUP_BTN_COMPRA_MAESTRO_1() { return "Con este botón verás los MAESTROS DE NIVEL 1 disponibles para comprar."+
                                                       "<br>Para poder comprarlos tienes que tener burgos donde alojarlos."+
                                                       "<br>Los burgos aparecerán en los feudos que vayas evolucionando."; }
                      
public final String POPUP_BTN_COMPRA_CATEDERAL() { return "Con este botón accederás a la zona de CATEDRAL, donde podrás comprar cubos de puntos."+
                                                      "<br>También podrás comprar MAESTROS DE NIVEL 2, necesarios para poder comprar cubos de puntos"+
                                                      " de vidrieras, platerías, deán y canónigos."; }

public final String POPUP_BTN_FIN_TURNO() { return "Con este botón ACABAS EL TURNO. El programa hará estos pasos finales automáticamente:"+
                                                "<br>SERVICIOS A LA CORTE. Descartar cartas de la mano para que den dinero. Una carta siempre da al menos 1 moneda aunque no tenga ingresos."+
                                                "<br>BUROCRACIA o PALACIO. Ajustar los ahorros según el dinero alcanzado. Los ahorros son el dinero con que comenzarás el siguiente turno."+
                                                "<br>Descartar todas las cartas jugadas, excepto los maestros."+
                                                "<br>Robar una nueva mano de 5 cartas."; }
                                                
public final String POPUP_BTN_FASE_FINAL() { return "Con este botón vas al paso final de SERVICIOS A LA CORTE, donde podrás efectuar acciones de FIN DE TURNO, que son las acciones azules."+
                                                    "<br>Esto te será útil solo con el vasallo Explotador y el maestro Comprador de material."; }
                                                                
public final String POPUP_AREA_ROBO() { return "Este es el MAZO DE ROBO de tus vasallos. El número indica cuantas cartas quedan por robar."+
                                               "<br>Cuando el mazo de robo se agote, se formará uno nuevo barajando el descarte."; }

public final String POPUP_AREA_DESCARTE() { return "Este es el MAZO DE DESCARTE de tus vasallos, que es a donde van a parar la cartas que usas y las que compras."; }

public final String POPUP_AREA_ACCION() { return "El numero de flechas que aparecen aquí es el NÚMERO DE ACCIONES DE INFLUENCIA de las que dispones."+
                                          "<br>Para poder jugar cartas de influencia necesitas al menos que haya una flecha, que consumirá la acción para ejecutarse."+
                                          " Después, según como sea la acción jugada, no se te sumará ninguna flecha más, o se te sumará 1 o 2."; }

public final String POPUP_AREA_CUBO_BLANCO() { return "Esto es un cubo de puntos blanco. Este cubo no te da nada, pero si consigues otro te dará 1 cubo rojo, que sí es un punto de victoria."; }

public final String POPUP_AREA_CUBO_ROJO() { return "Esto son PUNTOS DE VICTORIA DE PRESTIGIO que tienes."+
                                                    " Cada cubo roho de te da 1 punto de victoria."+
                                                    " Estos puntos se cuentan aparte de los de los feudos porque,"+
                                                    " a diferencia de estos,"+
                                                    " no influyen en las subidas de ratios de ahorro debidos a la burocracia."; }

public final String POPUP_AREA_PVS_FEUDOS() { return "Estos son los PUNTOS DE VICTORIA DE FEUDOS que tienes,"+
                                                     " que son la suma de los puntos que da cada uno de tus feudos;"+
                                                     " cada feudo de nivel 1 da un punto y cada uno de nivel 2 da dos puntos."+
                                                     "<br>Los puntos de victoria totales que tienes son la suma de estos puntos"+
                                                     " más 1 por cada cubo rojo que tengas."; }
                                                 
public final String POPUP_AREA_SIG_SUBIDA() { return "Esto indica con cuantos puntos de victoria de feudos sufrirás la subida del ratio de ahorro"+
                                                                " debido a la burocracia. Para esta subida no cuentan los cubos rojos."; }
                                                                
public final String POPUP_ESCALA_DINERO() { return "En esta escala, marcado de amarillo,"+
                                                 " verás en cada momento de cuanto DINERO dispones."+
                                                 "<br>Las cantidades de las monedas pequeñas indican cuanto dinero ahorrarás para el siguiente turno"+
                                                 " si al acabar el turno actual has alcanzado o sobrepasado la moneda grande"+
                                                 " sobre la que reposa la pequeña."; }
                                                
public final String POPUP_ANO_ACTUAL() { return "Este es el año en el que te encuentras."; }

public final String POPUP_ANO_TOPE() { return "Al final de este año la partida finalizará."; }

public final String POPUP_ESTACION() { return "El contador iluminado dice en qué estación estás"+
                                      " (aparecen por orden: primavera, verano, otoño e invierno)."; }

public final String POPUP_AREA_DESCONOCIDA() { return "Area desconocida"; }               
/**
 * The material name comes from MATERIAL through LANG.TXT(), so code 1 gives "madera".
 */
public final String POPUP_FEUDO_CAMPO(int ai_TipoMaterial) { return "Esto es un CAMPO de un feudo,"+
                                                            " que es donde puedes poner 1"+
                                                            " y solo 1 carta de vasallo para que juegue su acción de campo."+
                                                            "<br>El color del campo indica que tipo de material puede producir el vasallo en el feudo,"+
                                                            " en este caso  "+LANG.TXT().MATERIAL(ai_TipoMaterial)+"."; }
                                                            
/**
 * Only a value of exactly 1 selects the level-1 wording; 2 or any other value, including 0,
 * selects the any-level wording. The closing full stop is appended after either branch.
 */
public final String POPUP_FEUDO_BURGO(int ai_PVsFeudo) { return "Esto es un BURGO de un feudo,"+
                                                            " que es donde puedes poner 1"+
                                                            " y solo 1 carta de maestro, previo pago del maestro."+
                                                            "<br>Los maestros, a diferencia de los vasallos,"+
                                                            " no se descartan nunca y otorgan sus beneficios permanentemente,"+
                                                            " por lo general solo en el feudo en que se pone."+
                                                            (ai_PVsFeudo==1?
                                                             "<br>Como el feudo es de nivel 1, aquí puedes poner maestros de nivel 1, pero no los de nivel 2"
                                                            :"<br>Como el feudo es de nivel 2, aquí puedes poner maestros de cualquier nivel")+"."; }
                                                            
                                                            
public final String POPUP_FEUDO_MEJORAR_YA_2() { return "Este feudo ya esté subido a su máximo nivel."; }
                                                            
/**
 * The next level is the current points plus one. 0 gives "NIVEL 1" and mentions only an extra
 * burgo, while any other value, such as 1, gives "NIVEL 2" and also mentions an extra field. The
 * cost string follows "de" with no space added here.
 */
public final String POPUP_FEUDO_MEJORAR(int ai_PVsFeudo, String ai_CosteFeudo) { return (
                                                            "Pulsar aquí sirve para SUBIR AL NIVEL "+(ai_PVsFeudo+1)+" ESTE FEUDO, previo pago de"+ai_CosteFeudo+"."+
                                                            " <br>Subir de nivel te dará más puntos"+
                                                            (ai_PVsFeudo==0?
                                                             " y 1 burgo más para poner maestros"
                                                            :", un burgo más para poner maestros y 1 campo más")+".");
                                                            }
                                                            
/**
 * The level number starts the string unformatted. Type 3, mineral in MATERIAL, adds the note about
 * one extra wall point; every other type ends with a plain full stop.
 */
public final String POPUP_FEUDO_AREA_PVS(int ai_PVsFeudo, int ai_TipoFeudo) { return ai_PVsFeudo+" es tanto el NIVEL DEL FEUDO,"+
                                                                            " como los puntos de victoria de feudo que este feudo otorga."+
                                                                            "<br>También es el valor de muralla,"+
                                                                            " pero esto solo es relevante jugando con modos militares"+
                                                                            " con 2 o más jugadores"+
                                                                            (ai_TipoFeudo==3?
                                                                            " (los feudos de mineral como este tienen 1 más de muralla de lo normal).":".");
                                                                            }

/**
 * Plural and singular endings for a cube description that starts in other text; both begin with a
 * space.
 */
public final String POPUP_FEUDO_N_CUBOS() { return " que estén en este feudo. Sirven para satisfacer diversos pagos."; }

public final String POPUP_FEUDO_1_CUBO() { return " que esté en este feudo. Sirve para satisfacer diversos pagos."; }

public final String POPUP_MAESTRO_TAPEABLE() { return  "Esta es la ACCION que el maestro hará cuando pulses en este área."+
                                                      " Solo se puede jugar 1 vez por turno;"+
                                                      " eso significa el símbolo de girar carta."+
                                                      " Si ves una cruz que tacha dicho símbolo, es que durante este turno ya se jugó la acción."; }
                                                      
public final String POPUP_MAESTRO_CONTINUO() { return "Este es el EFECTO CONTINUO que el maestro te otorgará por el mero hecho de tenerlo."; }

/**
 * The level is inserted as a bare number; the sentence requires a fief of at least that same
 * level.
 */
public final String POPUP_MAESTRO_NIVEL(int ai_Nivel) { return "El NIVEL DEL MAESTRO es "+ai_Nivel+" lo que significa que tendrás que tener"+
                                                                    " al menos un feudo del mismo nivel para poder alojar al maestro."; }
                                                                        
public final String POPUP_MAESTRO_CUALQUIER_BURGO() { return "<br>Como el color del fondo es negro, el feudo que lo aloje puede ser de cualquier tipo."; }

public final String POPUP_MAESTRO_BURGO_ESPECIFICO(int ai_TipoMaterial) { return "<br>Además, como indica el color de fondo del símbolo,"+
                                          " el feudo que lo aloje debe ser de "+LANG.TXT().MATERIAL(ai_TipoMaterial)+"."; }

public final String POPUP_MAESTRO_YA_COMPRADO() { return "Como ya compraste y alojaste al maestro, este dato es irrelevante"+
                                                        " (a no ser que al comprar otro maestro muevas a este a otro burgo,"+
                                                        " en cuyo caso si que se deben cumplir las mismas reglas que cuando se compró)."; }


//** GUIA JUGADOR
public final String GUIA_POCOS_MEJORADOS(int ai_ContaMejorados)
{ return "POCOS TRABAJADORES MEJORADOS ("+ai_ContaMejorados+")"+
            "<br>Deberías conseguir más para disparar tu producción. "+
            "Será fácil conseguirlo si ahorras cereal y dinero de un turno para otro."; 
}

public final String GUIA_DEMASIADOS_MEJOR_1_TIPO(int ai_ContaMejorados)
{ return "DEMASIADOS TRABAJADORES MEJORADOS DE UN SOLO TIPO("+ai_ContaMejorados+")"+
           "<br>Solo tienes 1 campo del tipo apropiado donde ponerlo, consigue más campos"+
           " o no compres más cartas como esta o muchas veces no podrás ponerla."; 
}

/**
 * Two messages in one new array: index 0 advises on choosing the first master, and index 1 on
 * saving money and cereal.
 */
public final String[] GUIA_PRIMER_BURGO()
{ return new String[]{"Ya tienes disponible un burgo para poder comprar un maestro."+
           "<br>Elige bien cual compras pues para conseguir otro"+
           " tendrás que subir de nivel otro feudo,"+
           " lo que te hará más difícil ahorrar.","Será difícil que compres maestros si"+
           " no ahorras dinero y cereales de un turno para otro."}; 
}

public final String GUIA_POCOS_BURGOS()
{ return "Tienes unos cuantos burgos libres; es muy bueno que antes de subir más feudos consigas maestros."; }

public final String GUIA_SUBE_A_NIVEL_2()
{ return "Los feudos de nivel 2 permiten comprar maestros de los que te dan puntos por acabar la catedral,"+
           " consigue 2 cereales y ve consiguiendo dinero para poder comprarlo."; 
}

public final String GUIA_COMPRA_MAS_CARTAS(int ai_ContaCartasDinero2)
{ return "Vas avanzando con tus feudos, lo que provoca más gastos de palacio. "+
           "Compra más cartas de las que dan 2 o más monedas (mercaderes, vendedores ..., solo tienes "+ai_ContaCartasDinero2+") "+
           "para seguir evolucionando cómodamente."; 
}

public final String GUIA_COMPRA_CIMIENTOS()
{ return  "Cuidado, los cubos de cimientos van desapareciendo y tu has comprado pocos."; }

public final String GUIA_COMPRA_MAESTROS_N_2_NO_BURGO()
{ return  "Se va a entrar en la fase final de la catedral,"+
           " necesitarás maestros de nivel 2 y no tienes ningún feudo de nivel 2"+
           " capaz de albergarlos, ve pensando en construir al menos uno."; 
}

public final String GUIA_COMPRA_MAESTROS_N_2()
{ return  "Se va a entrar en la fase final de la catedral,"+
           " aunque ya tienes burgos de nivel 2"+
           " no tienes maestros de nivel 2,"+
           " así que consigue 2 cereales y dinero para poder comprar alguno."; 
}

public final String GUIA_AYUDASTE_POCO()
{ return  "Has ayudado muy poco con los cimientos y la nave principal de la catedral,"+
           " más vale que te centres en construir la catedral o será muy difícil que ganes."; 
}

public final String GUIA_COMPRA_NAVES()
{ return "Los cubos de nave principal se van agotando y vas atrasado en los puntos de catedral."+
           "<br>Compra naves principales antes de que se agoten."; 
}

/**
 * Same headline as the next method, which warns about reaching the final points instead of
 * frequent tax-collector visits.
 */
public final String GUIA_POCAS_CARTAS(int ai_Cartas)
{ return "POCAS CARTAS ("+ai_Cartas+")."+
           "<br>Si no compras vasallos, tu mazo será muy pequeño y el recaudador te visitará muy a menudo."; 
}
public final String GUIA_POCAS_CARTAS_2(int ai_Cartas)
{ return "POCAS CARTAS ("+ai_Cartas+")."+
           "<br>Si no compras vasallos, tu mazo será muy pequeño y el recaudador te hará difícil conseguir los puntos finales."; 
}

/**
 * Stronger of two versions of the same warning. Both show the no-income count over the total, as
 * "(6 de 14)".
 */
public final String GUIA_MUCHAS_CARTAS_SIN_DINERO(int ai_CartasSinIngresos, int ai_TotalCartas)
{ return "MUCHAS, MUCHAS CARTAS SIN DINERO."+
           "<br>Tienes demasiadas cartas ("+ai_CartasSinIngresos+" de "+ai_TotalCartas+")"+
           " que no dan ingresos ni generan dinero."+
           "<br>Es aconsejable que el cura excomulgue  alguna o que mejores a algún cura(s)."; 
}

public final String GUIA_MUCHAS_CARTAS_SIN_DINERO_2(int ai_CartasSinIngresos, int ai_TotalCartas)
{ return "MUCHAS CARTAS SIN DINERO."+
           "<br>Demasiadas cartas ("+ai_CartasSinIngresos+" de "+ai_TotalCartas+")"+
           " no dan ingresos ni generan dinero."+
           "<br>Puedes tener problemas de dinero."+
           "<br>Recuerda que con el cura puedes excomulgar (destruir) cartas del descarte."; 
}

/**
 * Both counts are inserted raw inside parentheses, with no singular or plural handling.
 */
public final String GUIA_POCAS_ACCIONES(int ai_CartasCortanAccion, int ai_Cartas2Pilas)
{ return "POCAS ACCIONES."+
           "<br>Demasiadas cartas ("+ai_CartasCortanAccion+") de influencia cortan acción y "+
           " pocas ("+ai_Cartas2Pilas+") dan 2 pilas de acción."+
           "<br>Puedes tener problemas para ejecutar todas las acciones de la mano."; 
}

// Plural form: words ending in a vowel take "s", the rest take "es"
public static final String singularPlural(int ai_Cantidad, String ai_ElementoSingular)
{
// Holds the ending that goes after the noun.
String add;
// Only a count of exactly 1 stays singular. 0, negatives and counts above 1 all take an ending, so
// 0 gives "0 monedas".
if(ai_Cantidad==1)add="";else
{
    // Reads the last character, so whenever the count is not 1 the noun must be non-empty and
    // non-null. An empty string makes charAt(-1) throw StringIndexOutOfBoundsException, and null
    // throws NullPointerException. With a count of 1 the noun is not read here.
    final char ultimaLetra = ai_ElementoSingular.charAt(ai_ElementoSingular.length()-1);
    // Concatenating with "" turns the char into a String for indexOf. The test covers unaccented
    // vowels in both cases, so "moneda" takes s, while "mineral" and "deán" take es.
    if("AEIOUaeiou".indexOf(ultimaLetra+"")!=-1)add="s";
    else add="es";
}
// The count is written in decimal, followed by one space and the noun with its ending: (3,
// "carta") gives "3 cartas" and (1, "carta") gives "1 carta".
return ai_Cantidad+" "+ai_ElementoSingular+add; }

}
