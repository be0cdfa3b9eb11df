/*
 * Supplies the English wording of the game's interface: each method returns a fixed sentence,
 * label or option list, or builds one from counts, names and small integer codes passed in by the
 * caller. Counts become "1 coin" or "3 coins" style phrases through the static singularPlural,
 * either directly or through the wrappers MONEDAS, CARTAS, COPIAS, CUBOS, PUNTOS and
 * CUBOS_MATERIAL. Integer codes are turned into words by ESTACION, MATERIAL, TIPO_VASALLO and
 * DIFICULTAD_STRING. The class holds no mutable state, so its methods may be called in any order
 * and any number of times. Line breaks inside the texts are written as the HTML tag <br>, except
 * in MENUS_INTRO_INFO, which uses newline characters, and a few methods format their counts
 * through LANG.TXT() instead of through this instance.
 */
package com.selnoro.feudalia.multi_thread.txt;

/**
 * Final and package-private: it cannot be subclassed, and code outside
 * com.selnoro.feudalia.multi_thread.txt cannot name ENG directly. It has no instance fields, so
 * one instance gives the same answers to every caller.
 */
final class ENG implements TXT
{
    /**
     * The ten vowel letters in both cases. Being public, static and final, the constant can be
     * read as ENG.VOCALES without an instance, but only from inside this package because the class
     * itself is package-private.
     */
    public final static String VOCALES = "AEIOUaeiou";

    /**
     * Returns the fixed code "eng" for this language, so every instance reports the same prefix.
     */
    public final String getPrefix(){ return "eng"; }

    // devuelve el nombre de la estación correspondiente
    public final String ESTACION(int ai_Index){
    // Index 0 to 3 maps to Spring, Summer, Autumn and Winter, the same order POPUP_ESTACION
    // describes; for example ESTACION(2) returns "Autumn". The array is rebuilt on every call. Any
    // index outside 0..3 throws ArrayIndexOutOfBoundsException instead of returning a fallback
    // text, unlike MATERIAL and DIFICULTAD_STRING, which answer every code.
    String[] estacion = {"Spring", "Summer" , "Autumn", "Winter"};
     return  estacion[ai_Index];
      }
    public final String YEAR(){ return "year"; }
    /**
     * Button-style labels in capitals. CANCELAR() is also the third entry of
     * PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_OPC, so changing its text changes that option too.
     */
    public final String  CONSEJO(){return "ADVICE";}
    public final String  PRESENTACION(){return "INTRODUCTION";}
    public final String  ACABAR(){return "FINISH";}
    public final String  CANCELAR(){return "CANCEL";}
    public final String  CONTINUAR(){return "CONTINUE";}
    public final String  SALIR(){return "EXIT";}
    public final String  HECHO(){return "DONE!";}
    public final String UNDO(){ return "Undo, my bad!"; }

    /**
     * MONEDAS, CARTAS, COPIAS, CUBOS and PUNTOS each pass the count and a fixed singular noun to
     * singularPlural, which puts the number in front. MONEDAS(1) gives "1 coin", MONEDAS(0) gives
     * "0 coins", and COPIAS(2) gives "2 copies" through the consonant-plus-y branch. A negative
     * count is not 1, so it takes the plural: MONEDAS(-1) gives "-1 coins".
     */
    public final String  MONEDAS(int ai_Monedas){
     return singularPlural(ai_Monedas, "coin");
}
    public final String  CARTAS(int ai_Cartas){
     return singularPlural(ai_Cartas, "card");
    }


    public final String  COPIAS(int ai_Copias){
     return singularPlural(ai_Copias, "copy");
    }

    /**
     * Maps a material code to its name: 0 grain, 1 wood, 2 clay, 3 mineral, 4 any cube, 5 red
     * cube, 6 white cube. Any other value, negative values included, gives "unknown material" and
     * never throws. The tests are not in numeric order, but each compares one distinct value, so
     * the order does not change the result. Callers in this class use these codes with
     * CUBOS_MATERIAL: 0 for grain in the Tax Collector and Valedor texts, 2 for clay, 3 for
     * mineral, 1 for wood and 6 for white cubes.
     */
    public final String  MATERIAL(int ai_TipoMaterial)
    {
     if(ai_TipoMaterial == 0) return "grain";
     else if(ai_TipoMaterial == 1) return "wood";
     else if(ai_TipoMaterial == 3) return "mineral";
     else if(ai_TipoMaterial == 2) return "clay";
     else if(ai_TipoMaterial == 4) return "any cube";
     else if(ai_TipoMaterial == 6) return "white cube";
     else if(ai_TipoMaterial == 5) return "red cube";
     else return "unknown material";
    }

    // 0 = SOLO BÁSICOS; 1 = SOLO MEJORADOS; 2 = CUALQUIERA
    public final String TIPO_VASALLO(int ai_TipoVasallo, int ai_FiltroTipo)
    {
     // The vassal code picks the noun: 0 worker, 1 clergyman, 2 tradesman, 3 soldier, 4 noble, 5
     // no type. Any other code gives "unknown", so the method never throws for an out-of-range
     // type.
     String r;
     if(ai_TipoVasallo == 0) r = "worker";
     else if(ai_TipoVasallo == 2) r = "tradesman";
     else if(ai_TipoVasallo == 3) r = "soldier";
     else if(ai_TipoVasallo == 4) r = "noble";
     else if(ai_TipoVasallo == 1) r = "clergyman";
     else if(ai_TipoVasallo == 5) r = "no type";
     else  r = "unknown";

     // Type 5 gets no filter suffix, so TIPO_VASALLO(5, 2) is just "no type". Every other type,
     // unknown codes included, gets " basic or upgraded" for filter 2, " basic" for 0 and "
     // upgraded" for 1 after the noun. So (3, 1) gives "soldier upgraded" and (9, 0) gives
     // "unknown basic". A filter outside 0..2 appends nothing, leaving the bare noun.
     if(ai_TipoVasallo != 5)
     {
      if(ai_FiltroTipo == 2) r +=  " basic or upgraded";
      else if(ai_FiltroTipo == 0) r += " basic";
      else if(ai_FiltroTipo == 1) r += " upgraded";
     }



     return r;
    }

    /**
     * Lower-case names that equal what MATERIAL returns for codes 0, 1, 2 and 3. They are separate
     * literals, so renaming a material means editing both places.
     */
    public final String  CEREAL(){ return "grain"; }
    public final String  MADERA(){ return "wood"; }
    public final String  BARRO(){ return "clay"; }
    public final String  MINERAL(){ return "mineral"; }


    /**
     * Capitalised forms of the same four material names. They do not go through MATERIAL either.
     */
    public final String Cereal() { return "Grain"; }
    public final String Madera(){ return "Wood"; }
    public final String  Barro() { return "Clay"; }
    public final String Mineral() { return "Mineral"; }

    public final String CUBOS(int ai_Cubos){
     return singularPlural(ai_Cubos,"cube");
    }

    /**
     * MATERIAL chooses the noun from the code and singularPlural inflects it by the count. (6, 2)
     * gives "2 white cubes", (0, 1) gives "1 grain" and (0, 3) gives "3 grains". An unrecognised
     * code such as 9 with count 2 gives "2 unknown materials". A multi-word name changes only at
     * its last word: (4, 2) gives "2 any cubes".
     */
    public final String CUBOS_MATERIAL(int ai_TipoMaterial, int ai_Cubos){
     return singularPlural(ai_Cubos,MATERIAL(ai_TipoMaterial));
    }
    public final String PUNTOS(int ai_Puntos){
     return singularPlural(ai_Puntos,"point");
    }
    /**
     * 0 is Easy, 1 Normal and 2 Advanced. Any other value yields "UNKNOWN" in capitals instead of
     * an exception.
     */
    public final String DIFICULTAD_STRING(int ai_Dificultad)
    {
     if(ai_Dificultad == 0) return "Easy";
     else if(ai_Dificultad == 1) return "Normal";
     else if(ai_Dificultad == 2) return "Advanced";
     else return "UNKNOWN";
    }

    public final String SELECT_1_DESCARTE_DE_LA_MANO() { return "Choose the card on your hand you'd like discard."; }

    /* GUÍA/TUTORIAL */
    public final String MENUS_1_TIME_1() { return "Be welcome, my friend. I will be your guide, so you can count "+
    "on me to help you through your first steps. If you later get bored of my comments, "+
    "you can always disable me in Settings."; }

    /**
     * First-run guide messages, one fixed text per method. The interface tips in MENUS_1_TIME_3
     * each start on their own <br> line with a leading dash.
     */
    public final String MENUS_1_TIME_2() { return "It is advisable, but not mandatory, to read"+
     " the <br>\"Overlook of the Game\" before your first play.<br>It won't take you long. In fact, you"+
     " will learn most of the things while playing.";}

    public final String MENUS_1_TIME_3(){ return  "Now, a few tips about the interface:<br>"+
  "-If you don't click on anything for a while, you will see blinking lights around the elements you can click on to perform an action.<br>"+
  "-If you click outside the blinking boxes of a card, you will see that card at full screen.<br>"+
  "-If you hold the pointer over an element, a box will pop up describing what it is."; }

    /**
     * The scenario id is placed between single quotes exactly as given and followed by a full
     * stop. A null id appears as the text null, because string concatenation converts null that
     * way.
     */
    public final String MENUS_1_ULTIMO_PRECONSTRUIDO(String ai_IdEsc){
      return  "Congratulations, you've beaten the last pre-built scenario<br> " +
              "'"+ai_IdEsc+"'"+ "." +
              "<br>You will find the first random scenario unlocked in the Main Menu.";
    }

    public final String MENUS_1_ESCENARIO_SUPERADO(String ai_IdEsc){
        // Same shape as MENUS_1_ULTIMO_PRECONSTRUIDO, but no full stop follows the quoted id
        // before the <br>.
        return  "Congratulations, since you've beaten this scenario<br> " +
               "'"+ai_IdEsc+"'"+
                "<br>the next one will be unlocked.";
    }

    /**
     * Each of these guide texts sends the player to Settings, the same word MENU_PRAL_AJUSTES
     * returns as the menu label. Renaming that label without these texts would leave them pointing
     * at a name the menu no longer shows.
     */
    public final String MENUS_1_GUIA_PROMPT(){ return "Should I help you in your future games?"; }
    public final String MENUS_1_GUIA_AVISO(){ return "If you change your mind, you can always enable or disable me in Settings."; }
    public final String MENUS_1_GUIA_ADIOS(){ return "From now on, you should continue without me. Good luck!"+
                                                     "<br>You can always enable or disable me in Settings."; }

    public final String MENUS_1_HALOS_AVISO(){return "If the blinking boxes bother you, you can " +
                                                     "go to Settings and enable only the essential ones." +
                                                     "<br>The pop-up boxes work the same way, you can disable" +
                                                     " them whenever you want."; }

     public final String MENUS_LEVEL_UP(){ return "You advance to the next difficulty level."+
                                                  "<br>You will replay some scenarios, but with higher"+
                                                  " requirements this time."; }

    public final String MENUS_FIN_JUEGO(){
    return  "You've beaten all scenarios of each difficulty level.<br>"+
"If you enjoyed Feudalia and you want to support it, you can rate this game on: http://www.boardgamegeek.com."+
"<br>Thank you and remember that the original game has much more to offer such as interaction among players." ; }

    /**
     * The label is written in Spanish, the language it offers to switch to, so it stays the same
     * whatever language is active.
     */
    public final String MENUS_INTRO_CAMBIA_IDIOMA() {
     return "Cambia a español";
    }
    public final String MENUS_INTRO_INFO() {
     // The lines are separated with newline characters rather than the <br> tags the other texts
     // use. The last line has no trailing newline, so the result ends directly after "masters.".
     StringBuilder bc;
     bc = new StringBuilder();
     bc.append("This is the free digital version for 1 player of the Feudalia game.\n");
     bc.append("The phisycal game is for 1 to 4 players and have more stuff as:\n");
     bc.append("-Decks to annoy.\n");
     bc.append("-Military attacks to plunder foreign feuds.\n");
     bc.append("-Deck of season events than also allow the one player mode.\n");
     bc.append("-More servants decks and a few more masters.");
     return bc.toString();
    }

    public final String MENU_SALVAR() { return "Save"; }

    public final String TUTORIAL_WELCOME(){
     return "Let's have a look at the resources you will have to manage through the game." ; }

    /**
     * Tutorial steps are numbered by section, with 1 fiefs, 2 fields, 3 vassals, 4 coins, 5
     * masters and 6 point cubes, and then by step within the section. TUTORIAL_RESUMEN lists the
     * same six resources in the same order.
     */
    public final String TUTORIAL_1_FEUD_1(){ return "FIRST RESOURCE: THE FIEFS."; }
    public final String TUTORIAL_1_FEUD_2(){ return "This card up here is one of your 3 fiefs. It produces grain."; }
    public final String TUTORIAL_1_FEUD_3(){ return "This is your second fief. It produces wood."; }
    public final String TUTORIAL_1_FEUD_4(){ return "This is your third and last fief, it produces clay."+
                                                    " You will always play with 3 fiefs."; }

    public final String TUTORIAL_2_CAMPOS_1(){
     // The colour list pairs yellow, green, brown and grey with grain, wood, clay and mineral, the
     // same order as MATERIAL codes 0 to 3. The trailing <br><br> leaves a blank line after the
     // list.
     return "SECOND RESOURCE: THE MATERIALS"+
  "<br><br>Represented by colored cubes:<br><br>Yellow-grain<br>Green-wood<br>Brown-clay<br>Grey-mineral.<br><br>";
    }

    public final String TUTORIAL_2_CAMPOS_2(){
  return "According to its level, a fief may have 1 or 2 fields. "+
  "You can place a single card on each of them to produce cubes of the associated color. Now, choose a field."; }

    public final String TUTORIAL_2_CAMPOS_3(){ return "Choose the other two fields."; }
    public final String TUTORIAL_2_CAMPOS_4(){
     return "Cubes of materials are stored in the same fief where they are produced."+
     " Along with money, you will use them to pay for different elements of the game.";
    }

    public final String TUTORIAL_3_VASA_1(){
     return "THIRD RESOURCE: THE VASSAL DECK<br>";
    }

    public final String TUTORIAL_3_VASA_2(){
     return "Your hand is formed by the 5 cards you can see under this box."+
     "<br>They represent the vassals you can use during this turn."; }

    public final String TUTORIAL_3_VASA_3(){
     return "On the right hand you can see the draw deck. At the beginning of "+
     "each turn you will use it to draw 5 vassals and thus a new hand. The discard pile, "+
     "on the other hand, contains the vassals you've already used in previous turns.";
    }

    public final String TUTORIAL_3_VASA_4(){
     return "When there are no cards left in the draw deck, you will form a new one "+
     "reshuffling the discard pile. This means that you will use your vassals once and again."+
     "<br>Through the game, the draw deck will grow as you buy new vassals.";
    }

    public final String TUTORIAL_4_DINERO_1(){ return "FOURTH RESOURCE: THE COINS"; }

    public final String TUTORIAL_4_DINERO_2(){
     // The amount "3 coins" is part of the text rather than a parameter, unlike
     // PARTIDA_NUEVA_MANO_AHORRO and similar methods that format a count passed in.
     return "On the register (the area on the right) you can check how much money you have at a given moment."+
     " Right now you have 3 coins.";
    }

    public final String TUTORIAL_4_DINERO_3(){
  return "The small coloured 1 represents how much money you will save for the next "+
  "turn in case you don't spend more coins.<br>You can't save all the money you have"+
  " left at the end of the turn due to palace expenses (or bureaucracy).<br>Depending on "+
  "how your fiefs develop, palace expenses may increase and therefore it will be more "+
  "difficult to save money.";
    }

    public final String TUTORIAL_4_DINERO_4(){
  return "Let's see what happens when I upgrade 2 fiefs to level 1 "+
  "(in a real game I would have to pay the coins and materials described in the fief itself)...";
    }

    public final String TUTORIAL_4_DINERO_5(){
  return "Upgrading a fief is a way to score victory points: now you have 2 fief points."+
  "<br>However, from now on you will need to obtain more coins in order to "+
  "save the same amount of money from turn to turn. Be careful, expenses will rise again "+
  "when you score 4 fief points.<br>I will upgrade the grain-producing fief to its maximum level...";
    }

    public final String TUTORIAL_4_DINERO_6(){
  return "Besides increasing your fief points (in a laurel wreath), this upgrade allows "+
  "you to keep 2 fields and 2 boroughs in the same fief. As you will see through the game, "+
  "this fact gives the fief great versatility.";
    }

    public final String TUTORIAL_5_MAESTROS_1(){ return "FIFTH RESOURCE: THE MASTERS"; }

    public final String TUTORIAL_5_MAESTROS_2(){
  return "Have you realized that when you upgrade a fief new spaces appear on the upper side?"+
  "<br>These spaces are boroughs. Each one of them provides space for a single master "+
  "(you start with no boroughs at all, a master would never live a filthy hamlet). <br>I will place"+
  " a master on the grain-producing fief (in a real game I would have to pay the master's cost"+
  " if I wanted to buy the card)...";
    }
    public final String TUTORIAL_5_MAESTROS_3(){
  return "The great advantage of masters is that they never get discarded and therefore you can "+
  "benefit from their services turn after turn. For example, the Baker will give you an extra coin every turn."+
  "<br>The combination of the masters you buy and your vassal deck is the key to victory.";
    }

    public final String TUTORIAL_6_PVS_1(){ return "SIXTH RESOURCE: POINT CUBES"; }

    public final String TUTORIAL_6_PVS_2(){
  return "You can obtain point cubes by helping to build the CATHEDRAL (after paying the appropriate "+
  "resources for each phase of its construction). Let's buy a section of the foundation to see what happens...";
    }

    public final String TUTORIAL_6_PVS_3(){
  return "You obtain 1 white cube for buying a section of the foundation. This white cube "+
  "won't give you victory points but with 2 white cubes you will obtain a red cube (= 1 point). "+
  "Let's buy a new piece of foundation...";
    }

    public final String TUTORIAL_6_PVS_4(int ai_PVS_Totales, int ai_PVS_Feudos, int ai_CubosRojos )
    {
  // Each of the three counts goes through PUNTOS on the object LANG.TXT() returns, not on this
  // instance. With totals 5, fief points 4 and red cubes 1, an ENG object would produce "5
  // points", "4 points" and "1 point". The method does not check that the fief points and red
  // cubes add up to the total; it prints the values it receives.
  return  "Now we have a red cube, that is to say 1 victory point."+
  "<br>Your total score of VICTORY POINTS is now "
   +LANG.TXT().PUNTOS(ai_PVS_Totales)+", divided as follows:"+
  "<br>- "+LANG.TXT().PUNTOS(ai_PVS_Feudos)+
  " for your fiefs (the big number in a laurel wreath, resulting from the addition of the VPs achieved in each of your fiefs)."+
  "<br>- "+LANG.TXT().PUNTOS(ai_CubosRojos)+" for the red cubes representing your prestige (scored by helping "+
  "to build the cathedral).";
    }

    public final String TUTORIAL_RESUMEN(){
     return "TO SUM UP<br><br>These are the resources you will have to manage during the game:"+
     "<br>1. Fiefs. They give you victory points, fields that produce a variety of raw materials "+
     "and boroughs where masters can be placed."+
     "<br>2. Cubes of raw materials. You use them to pay for different elements of the game."+
     "<br>3. Vassal deck. The vassals provide you with raw materials and money. You start "+
     "the game with a basic deck, which will grow as you buy new vassals."+
     "<br>4. Money. You use it to pay for different elements of the game."+
     "<br>5. Masters. They stay permanently in a borough, there's no need to "+
     "discard them and you can benefit from their advantages turn after turn."+
     "<br>6. Point cubes. You obtain these cubes by helping to build the cathedral.";
    }

    public final String TUTORIAL_ADIOS(){
  return "You've finished this brief tutorial. The best way to continue learning is to play your first game.";
    }

    public final String PARTIDA_ESTRATEGA_PROMPT(){ return "This master allows you to keep all the cards" +
                                                    " you currently have on your hand.<br>Are you sure you " +
                                                    "want to finish the turn?"; }

    public final String[] PARTIDA_ESTRATEGA_OPCIONES(){
     // A new array is created on every call, so a caller can change its copy without affecting
     // later calls. Index 0 is the answer that ends the turn and index 1 the one that goes back to
     // discarding.
     return new String[]{ "YES, I want to finish the turn", "NO, I want to discard some cards" };
    }

    public final String PARTIDA_DESCARTA_HASTA_X(int ai_Cuantas){
     // Calls singularPlural directly with "card", which gives the same phrase as CARTAS. For
     // example, 5 ends the text with "maximum amount of 5 cards.".
     return "Choose the cards you want to discard until you have a maximum amount of "+
     singularPlural(ai_Cuantas,"card")+".";
    }

    public final String PARTIDA_NUEVO_ROBO(int ai_CuantasCartas)
    {
     // The card count comes from CARTAS, so 1 reads "a total amount of 1 card." and 20 reads "20
     // cards.".
     return "The discard pile will be shuffled to create a new draw deck. You have a total amount of "
     +CARTAS(ai_CuantasCartas) + ".";
    }

    public final String PARTIDA_VER_TODAS_CARTAS()
    {
     return "See all my cards.";
    }

    public final String PARTIDA_VASALLOS_INICIALES()
    {
     return "Available vassals for this game.";
    }

    public final String PARTIDA_MAZO_INICIAL(int ai_Cartas)
    {
     return "This is your starting vassal deck, it contains "+CARTAS(ai_Cartas)+".";
    }

    public final String PARTIDA_MAESTROS_INICIALES()
    {
     return "Available masters at the start of the game.";
    }
 
    public final String PARTIDA_FIN_PARTIDA(int ai_PVs, String ai_Calificacion){
     // The score goes through PUNTOS, so 1 reads "1 point." and 12 reads "12 points.". The grade
     // text is appended unchanged and nothing follows it.
     return "The game is over, here's your score:<br>"+PUNTOS(ai_PVs)+".<br>"+
     "And here's your grade: "+ai_Calificacion;
    }

    public final String PARTIDA_NUEVA_MANO_AVISO(){ return "You have a new hand."; }
    public final String PARTIDA_NUEVA_MANO_AHORRO(int ai_Monedas){
     // The coin count sits alone after a blank line made by <br><br>. For example, 2 gives "You've
     // saved<br><br>2 coins.".
     return "You've saved<br><br>"+ MONEDAS(ai_Monedas)+".";
    }

    public final String PARTIDA_ABANDONAR(){ return "Would you like to leave this game?"; }
    public final String PARTIDA_MASTER_1_AVISO_REFRESCO(int ai_MaestrosDisponiblesRepuestos){
     // The whole phrase "new master" goes to singularPlural, which inflects only its end. A count
     // of 2 gives "There 2 new masters available in exchange for the ones who have disappeared.",
     // and 1 keeps "new master".
     return "There "+singularPlural(ai_MaestrosDisponiblesRepuestos,"new master")
     +" available in exchange for the ones who have disappeared.";
    }

    public final String PARTIDA_MASTER_1_AL_FONDO()
    {
     return "Choose which master will be placed at the bottom of the deck.";
    }

    public final String PARTIDA_MASTER_1_NUEVO_1(){ return "This new master arrives at the kingdom..."; }

    public final String PARTIDA_MASTER_1_NUEVO_2(){ return " ...Along with this other one."; }
    public final String PARTIDA_MASTER_1_MECENAS_2_FONDO(){
  return "This master allows you to place 2 masters at the bottom of the deck and draw 2 new ones."+
  " Would you like to continue?";
    }
    public final String PARTIDA_MASTER_1_EXCEP_ESTE_SE_VA(){
     return "As there are no masters you can buy, this one leaves the kingdom...";
    }

    public final String PARTIDA_MASTER_1_EXCEP_ESTE_APARECE(){
     return " ...And a new master arrives.";
    }

    public final String PARTIDA_MASTER_1_SELEC_COMPRAR(){
     return "Choose the master you want to buy.";
    }

    public final String PARTIDA_MASTER_1_SELEC_OTRO(){
     return "Choose another master.";
    }

    public final String PARTIDA_MASTER_2_NO_PUEDES_COMPRAR(){
     return "You can't buy this master, you already have this card!";
    }

    public final String PARTIDA_MASTER_SELEC_BURGO(){
  return "Choose the borough where this master will be placed (you can sack one of "+
  "the masters you already have or move the card to another borough).";
    }

    public final String PARTIDA_MASTER_RECHAZA_BURGO(){
     return "This master can't be placed in this borough.";
    }

    public final String PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_MSG(){
         return "What would you like to do with this master?"; }

    public final String[] PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_OPC(){
        // The first two labels are literals and the third reuses CANCELAR(), so the array holds
        // "Place him in another borough", "Sack him!" and "CANCEL" in that order. A new array is
        // built on each call.
        return new String[]{ "Place him in another borough", "Sack him!", CANCELAR() };
    }

    public final String PARTIDA_MASTER_SIN_BURGO(){
         return "There is no other bobough where this master can be placed."; }

    public final String PARTIDA_MASTER_SELEC_BURGO_MOVER(){
         return "Choose the new borough where this master will be placed."; }

    public final String PARTIDA_PVS_BIEN(int ai_PVs, int ai_Anos){
     // Both numbers are inserted as plain digits, not through singularPlural, so "points" and
     // "years" follow them unchanged whatever their value. For example, (30, 5) gives "...you must
     // score<br><br>30 points<br>in 5 years.<br><br>".
     return "To get a C in this scenario you must score<br><br>"+ai_PVs+" points"+
     "<br>in "+ai_Anos+ " years.<br><br>";
    }

    public final String PARTIDA_PVS_ALCANZADOS(){
  return "You've already scored the required VPs to clear this scenario. Would you "+
  "like to continue to see how far you can get?";
    }

    public final String PARTIDA_ELIGE_MEJORADO(){
     return "Please, choose the upgraded worker who you will start.";
    }

    public final String ESTACION_PV_MUY_MAL(){
     // The grade texts run from F in ESTACION_PV_MUY_MAL up to A in ESTACION_PV_EXCELENTE. Each
     // begins with its letter followed by a comma, so the grade letter is always the first
     // character of the returned string.
     return "F, this is not your thing.";
    }

    public final String ESTACION_PV_MAL(){
     return "E, you still need more practice.";
    }

    public final String ESTACION_PV_REGULAR(){ return "D, just a little bit more."; }
    public final String ESTACION_PV_BIEN(){
     return  "C, you are ready to play non-violent scenarios against other feudal lords.";
    }

    public final String ESTACION_PV_MUY_BIEN(){
  return  "B, you are ready to play non-violent and military scenarios against other "+
  "feudal lords. However, the hardest scenarios may be a little too much for you.";
    }

    public final String ESTACION_PV_EXCELENTE(){
     return "A, you can play all kinds of scenarios against any player.";
    }

    public final String ESTACION_OTRO_CONST_CIMIENTOS(int ai_QuedanCimientos){
     // The remaining count inflects only "section", and the fixed words " of the foundation left."
     // follow it. So 3 gives "There are 3 sections of the foundation left.".
     return "Another feudal lord builds a section of the foundation. "+
     "There are "+ singularPlural(ai_QuedanCimientos,"section")+" of the foundation left.";
    }

    public final String ESTACION_OTRO_CONST_ULTIMO_CIMIENTO(){
     return  "Another feudal lord builds the last section of the foundation. "+
     "The construction of the main aisle starts now.";
    }

    public final String ESTACION_OTRO_CONST_NAVES(int ai_Quedan){
     return "Another feudal lord builds the main aisle. There are "+
     singularPlural(ai_Quedan,"section")+ " left.";
    }

    public final String ESTACION_OTRO_CONST_ULTIMA_NAVE(){
  return "Another feudal lord builds the last section of the main aisle. The construction"+
  " of stained glass windows and silverworks starts now. It's also time to appoint the "+
  "dean and the canons.";
    }

    public final String ESTACION_OTRO_CONST_VIDRIERAS(int ai_Quedan){
     // The full phrase "stained glass window" goes to singularPlural, so 2 gives "There are 2
     // stained glass windows .", with the space before the full stop as written in the literal.
     return "Another feudal lord orders a stained glass window. There are "+
     singularPlural(ai_Quedan,"stained glass window")+" .";
    }

    public final String ESTACION_OTRO_CONST_PLATERIAS(int ai_Quedan){
     // Only "piece" is passed for inflection and " of silverwork left." is added afterwards. This
     // is how 2 becomes "2 pieces of silverwork" rather than "2 piece of silverworks".
     return "Another feudal lord orders a piece of silverwork. There are "+
     singularPlural(ai_Quedan,"piece")+" of silverwork left.";
    }

    public final String ESTACION_OTRO_CONST_DEAN(int ai_DeanQuedan, int ai_CanonigoQuedan){
     // Two independent counts, each inflected on its own. (1, 3) gives "There are 1 dean and 3
     // canons left.".
     return "Another feudal lord appoints the dean. There are "+
     singularPlural(ai_DeanQuedan,"dean") + " and " + singularPlural(ai_CanonigoQuedan,"canon") + " left.";
    }
    public final String JUGADOR_AJUSTA_CUBOS(int ai_Quitar){
     // The limit of 12 cubes per fief is fixed in the text. The cubes to remove come from CUBOS on
     // LANG.TXT(), so with an ENG object 3 reads "discard 3 cubes before you continue.".
     return "At the end of the turn a fief may have a maximum amount of 12 cubes. You must"+
     " discard "+LANG.TXT().CUBOS(ai_Quitar)+" before you continue.";
    }

    /**
     * Labels for the two starting phases, the main phase and the final phase.
     * JUGADOR_ACCION_NO_AHORA and JUGADOR_ACCION_SOLO_FASE_PRAL return word-for-word the same
     * sentence about the main phase, so a change to one does not reach the other.
     */
    public final String JUGADOR_FASE_ENDEREZAR(){ return "Starting phase, Set Up"; }

    public final String JUGADOR_FASE_RECAUDADOR(){ return "Starting phase, Tax Collector"; }

    public final String JUGADOR_FASE_PRINCIPAL(){ return "Main phase"; }

    public final String JUGADOR_FASE_FINAL(){ return "Final phase"; }

    public final String JUGADOR_VER_TU_MAZO(int ai_CuantasCartas){
     return "These are your "+ CARTAS(ai_CuantasCartas)+".";
    }

    public final String JUGADOR_NO_COSTE_ACTIVACION(int ai_CosteActivacion){
     // The activation cost goes through MONEDAS, so 1 gives "you need 1 coin." and 2 gives "you
     // need 2 coins.".
     return "You can't pay the activation cost, you need "+ MONEDAS(ai_CosteActivacion)+".";
    }

    public final String JUGADOR_RECAUDADOR_NO_AHORA(){
  return  "You can't play the Tax Collector right now, you must wait until the"+
  " beginning of the turn.You drew this card during the current turn due to the action of other cards.";
    }

    public final String JUGADOR_ACCION_NO_AHORA(){ return "You can only play this action during the main phase."; }
    public final String JUGADOR_ESPOSA_CON_QUIEN(){ return "Choose a worker and the wife will go with him to the field.";}
    public  final String JUGADOR_VASALLO_EN_QUE_CAMPO(){ return "Choose the empty field where the vassal will be placed." ;}

    public  final String JUGADOR_VASALLO_NO_CAMPOS_LIBRES(){
     return "There are no empty fields where you can place this vassal.";
    }
    public final String JUGADOR_NO_QUEDA_INFLUENCIA(){
     return "You can't play this action because you have no influence actions left.";
    }

    public final String JUGADOR_ACCION_SOLO_FASE_PRAL(){
     return "You can only play this action during the main phase.";
    }

    public final String JUGADOR_ACCION_SOLO_FASE_FINAL(){
     return "You can only play this action during the final phase.";
    }

    public final String PAGOS_NO_TIENES_VIDRIERO(){
  // Each PAGOS_NO_TIENES_* text names the master that a cathedral purchase needs first: the
  // Stained Glass Maker for windows, the Silversmith for silverwork, and the Cardinal for both the
  // dean and the canons.
  return "You can't order a stained glass window, you need to buy the Stained Glass Maker first.";
    }

    public final String PAGOS_NO_TIENES_PLATERO(){
  return "You can't order a silverwork piece, you need to buy the Silversmith first.";
    }

    public final String PAGOS_NO_TIENES_CARDENAL_DEAN(){
  return "You can't appoint the dean, you need to buy the Cardinal first.";
    }

    public final String PAGOS_NO_TIENES_CARDENAL_CANONIGO(){
  return "You can't appoint canons, you need to buy the Cardinal first.";
    }

    public final String PAGOS_PROMPT_DEAN(){ return "What type of clergyman would you like to appoint dean?"; }
    public final String PAGOS_PROMPT_CANONIGO(){ return "What type of clergyman would you like to appoint canon?"; }

    /**
     * The coin amounts are part of the label text, not parameters. The dean costs an upgraded
     * clergyman plus 4 coins or a basic one plus 6, and a canon costs upgraded plus 2 or basic
     * plus 3. Changing a price here means editing these strings by hand.
     */
    public final String PAGOS_OPC_COMPRA_DEAN_PAGA_CON_MEJORADO(){ return "Upgraded+4 coins"; }
    public final String PAGOS_OPC_COMPRA_DEAN_PAGA_CON_BASICO(){ return "Basic+6 coins"; }
    public final String PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_MEJORADO(){ return "Upgraded+2 coins"; }
    public final String PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_BASICO(){ return "Basic+3 coins"; }

    public final String PAGOS_NO_TIENES_RELIGIOSO_EN_MANO(){
     return "There isn't a single clergyman on your hand that you can appoint to serve on the cathedral.";
    }

    public final String PAGOS_PROMPT_QUE_PAGAR_CON_CUBO(){
     return "What would you like to pay with this cube?"; }
     public final String PAGOS_NO_MAESTROS_NO_BURGOS(){
     return "You can't buy masters yet because you don't have a borough to place them.";
   }
   public final String PAGOS_NO_MAESTROS_2_NO_BURGOS_2(){
     return  "You can't buy level 2 masters yet because you don't have a level 2 borough to place them.";
   }
   public final String PAGOS_MAESTROS_2_CON_DESPIDO(){
    return  "All your level 2 boroughs are being used. If you still want to buy a new master, you will"+
    " have to sack another one or move him to a different borough. Would you like to continue?";
   }

    public final String PAGOS_PROMPT_CARTA(){
     return "Choose the card you want to destoy as part of the payment."; }

    public final String PAGOS_NO_DINERO(int ai_CosteDinero){
     // The amount goes through MONEDAS, so 4 gives "You don't have enough  money to pay 4 coins.",
     // keeping the two spaces that sit in the literal.
     return "You don't have enough  money to pay "+MONEDAS(ai_CosteDinero)+".";
    }

    public final String PAGOS_AVISO_SUBIDA_AHORRO(int ai_PVsFeudos){
  // The fief total is formatted by PUNTOS, so 4 reads "a total value of 4 points".
  return "Your fiefs have a total value of "+PUNTOS(ai_PVsFeudos)+", which means that the "+
  "bureaucratic expenses will grow and therefore it will be more difficult to save money from turn to turn."; }

    public final String PAGOS_AVISO_CARTA_A_LA_MANO(){
  return "You buy this card, which goes directly into your hand.";
    }

    public final String PAGOS_AVISO_CARTA_AL_DESCARTE(){
   return "You buy this card, which goes to your discard pile.";
    }

    public final String PAGOS_AVISO_SUBIDA_PVS(int ai_PVs){
  return "Your score has increased. You have a total amount of "+PUNTOS(ai_PVs)+".";
    }

    public final String PAGOS_AVISO_DESPIDO(){
  return "All your boroughs are being used. If you still want to buy a new master, you will"+
  " have to sack another one. Would you like to continue?";
    }

    public final String PAGOS_AVISO_ABARATO_DINERO(int ai_DineroAbarata){
     // The saving is formatted by MONEDAS, so 1 gives "Do you want save 1 coin?".
     return "Do you want save "+MONEDAS(ai_DineroAbarata)+"?";
    }

    public final String PAGOS_DE_MAT_A_MAT(int ai_TipoMaterial, int ai_DeCoste, int ai_ACoste)
    {
     // The old cost is written as plain digits and the new one as a material phrase through
     // LANG.TXT().CUBOS_MATERIAL. With an ENG object, (1, 3, 2) gives "From 3 to 2 woods".
     return "From "+ai_DeCoste+" to "+LANG.TXT().CUBOS_MATERIAL(ai_TipoMaterial, ai_ACoste);
    }

    public final String PAGOS_QUEDAN_CAMBIOS(int ai_CambiosQueQuedan){
     // The remaining changes go through CUBOS, so 1 gives "You can still save 1 cube." before the
     // fixed question.
     return "You can still save "+CUBOS(ai_CambiosQueQuedan)+". ¿What type of cube you can save?";
    }

    public final String PAGOS_COSTE_FINAL_MONEDAS(int ai_CosteFinal)
    {
     // Formats through LANG.TXT() rather than this instance, so 5 gives "The final money cost is 5
     // coins" when that call returns an ENG object. The result has no closing full stop.
     return "The final money cost is "+LANG.TXT().MONEDAS(ai_CosteFinal);
    }

    public final String AREA_COSTE_CUBOS_PROMPT(int ai_CubosComodin){
  // The joker suffix is added only for counts above zero. So 2 gives "Number of cubes to pay (2
  // cubes joker)", while 0 or any negative count leaves just "Number of cubes to pay".
  return "Number of cubes to pay"+(ai_CubosComodin>0?" ("+singularPlural(ai_CubosComodin,"cube")+" joker)":"");
    }

    public final String AREA_COSTE_CANCELAR(){ return "Cancel the purchase"; }

    public final String AREA_DRAFT_FEUDOS_PROMPT(){ return "Choose a fief"; }

    public final String AREA_DRAFT_FEUDOS_ACABE(){ return "These are your fiefs"; }

    public final String AREA_DRAFT_FEUDOS_CEREAL_NIVEL_FACIL(){
  return "When you play on Easy mode, you always play with a grain-producing fief."+
  " However, in higher difficulty levels this may change.";
    }

    public final String AREA_DRAFT_FEUDOS_JUGAR_2_MINERALES(){
  return "You'll have to play with 2 mineral-producidg fiefs, which requires a higher"+
  " skill level. Are you sure you want to continue?";
    }

    /**
     * A new two-element array on each call. Index 0 is "YES" and index 1 is "NO".
     */
    public final String[] SI_NO(){ return new String[]{ "YES", "NO" }; }

    public final String MASTER_DEF_WARNING_FASE(){
     return "You can't activate this master's abilities during the current phase."; }

    public final String ROBO_EXAMINA(int ai_CuantasCartas){
     return  "These are the next cards "+CARTAS(ai_CuantasCartas)+" in your draw deck.";
    }

    public final String ROBO_EXAMINA_TE_QUEDAS(){
     return "You check out the cards and you decide to keep this one.";
    }

    public final String ROBA_1_Y_2_ACCIONES(){ return "You draw this card and you get 2 extra actions!"; }
    public final String SOLO_2_ACCIONES(){ return "You get 2 extra actions."; }
    public final String ROBA_1(){ return "You draw this card."; }

    public final String GANA_Y_ROBA_1(int ai_Dinero){
   // The coin line is added only for a positive amount. So 3 gives "<br>You obtain 3 coins.<br>You
   // draw this card.", and 0 or a negative amount leaves just "You draw this card.".
   String str = "";
 if(ai_Dinero > 0) str+="<br>You obtain "+MONEDAS(ai_Dinero)+".<br>";
   str+= "You draw this card.";
 return str;
    }

    public final String SELECT_FEUDO_DEJAR_CUBO(){
     return "Choose the fief where you'd like to keep the cube.";
    }

    public final String RECAUDADOR_BYE(){
   return "The Tax Collector leaves satisfied... But he'll be back soon.";
    }

    public final String RECAUDADOR_PAGA_CUBO_FEUDO(int ai_Faltan){
     // Both Tax Collector payment texts inflect their unit by the shortfall. For example, 2 gives
     // "You must pay 2 cubes from this fief." and 1 gives "You must pay <br>1 coin from your
     // hand.".
     return "You must pay "+CUBOS(ai_Faltan)+" from this fief.";
    }

    public final String RECAUDADOR_PAGA_MONEDA_MANO(int ai_Faltan){
     return "You must pay <br>"+MONEDAS(ai_Faltan)+" from your hand.";
    }

    public final String RECAUDADOR_GOURMET_PREGUNTA(int ai_PodrasQuedarte){
  // Code 0 makes CUBOS_MATERIAL name grain, so 2 ends the question with "You may keep 2 grains.".
  return "Would you like to use the Gourmet to make the whole payment in grain? You may keep "+
  CUBOS_MATERIAL(0,ai_PodrasQuedarte)+".";
    }

    public final String RECAUDADOR_GOURMET_EJECUTA(int ai_PodrasQuedarte)
    {
     // Uses the same grain phrase as the Gourmet question. For example, 1 ends the sentence with
     // "a total amount of 1 grain.".
     return "You must pay in grain cubes until you have a total amount of " +
      CUBOS_MATERIAL(0,ai_PodrasQuedarte)+".";
    }

    public final String RECAUDADOR_VA_PRIMERO(){
  return "You must play the Tax Collector first because this card's been on your hand since the beginning of the turn.";
    }

    public final String CURA_DESPERDICIADO(){
     return "You've wasted this action, there were no workers in the fields!.";
    }

    public final String CURA_EXCOMULGAR(){
     return "Choose a card from your discard pile. It will be destroyed.";
    }

    public final String CAPATAZ(){ return "The worker in this field will repeat his action."; }
    public final String EXPLOTADOR(int ai_MonedasPorCampo){
  // The headline total is computed here as 2 plus the per-field coins, while the breakdown shows
  // the two parts separately. For example, 3 gives "+5 coins:<br>+2 just because<br>+3 for the
  // vassals in your fields.".
  return "+"+MONEDAS(2+ai_MonedasPorCampo)+":<br>+2 just because<br>+"+
  ai_MonedasPorCampo+" for the vassals in your fields.";
    }

    public final String GRAN_MASON_1(int ai_CosteMonedas, int ai_ComodinesQuedan)
    {
   StringBuilder bc;
   bc = new StringBuilder();
   // Lines are appended in order. (3, 2) begins "-3 coins and<br>2 cubes ...", and then come the
   // fixed grain restriction and the continuous-effect note, each after a blank line made by
   // <br><br>.
   bc.append("-").append(MONEDAS(ai_CosteMonedas)).append(" and").append("<br>");
   bc.append(CUBOS(ai_ComodinesQuedan)).append(" ...");
   bc.append("<br><br>(no grain) to pay for fief or cathedral related costs.");
   bc.append("<br><br>This continuous effect is cumulative with other effects and"+
                     " lasts until the end of the turn.");
   return bc.toString();
    }

    public final String GRAN_MASON_2(int ai_CosteMonedas, int ai_ComodinesQuedan){
     // The coin cost and the joker count are each inflected separately. (2, 1) ends "2
     // coins<br>and you can use<br>1 cube joker.".
     return "This card modifies the cost, which will be as follows:<br><br>"+
     MONEDAS(ai_CosteMonedas)+"<br>and you can use<br>"+
     CUBOS(ai_ComodinesQuedan)+" joker.";
    }

    public  final String PEQUENO_MERCADER_PROMPT(){
     return "Would you like to destroy this card in order to receive 1 cube of any colour?"; }
    public final String PEQUENO_MERCADER_CUBO(){ return "Choose the type of cube you'd like to obtain"; }

    public final String PROCURADOR_NO_DINERO(){
     return "You don't have money for more exchanges";
    }

    public final String PROCURADOR_CUBO_PROMPT(int ai_Dinero, int ai_CambiosQuedan)
    {
     StringBuilder bc;
     bc = new StringBuilder();
     // (5, 1) builds "You have 5 coins.<br>You can make 1 exchange.<br>Choose the type of cube
     // you'd like to buy for 2 coins.". The price of 2 coins is fixed in the text.
     bc.append("You have ").append(MONEDAS(ai_Dinero)).append(".");
     bc.append("<br>You can make ").append(singularPlural(ai_CambiosQuedan,"exchange")).append(".");
     bc.append("<br>Choose the type of cube you'd like to buy for 2 coins.");
     return bc.toString();
    }

    public final String SABIO_PROMPT(){
     return "This is the first master in the deck. Where should I place the card?";
    }

    public final String SABIO_DONDE_ESTABA(){ return "Where it was"; }
    public final String SABIO_BAJO_MAZO(){ return "At the bottom of the deck"; }
    public final String SANTON_PROMPT(){
     return "Choose 1 card. It will be placed on top of the draw deck.";
    }

    public final String SANTON_SOLO_ESPOSA_O_AMBAS(){
     return  "Would you like move the Wife or both cards (counting as one)?";
    }
    public final String[] SANTON_SOLO_ESPOSA_O_AMBAS_OPCIONES() {
     // A new array on each call. Index 0 moves only the wife and index 1 moves both cards.
     return new String[] {"Just the wife", "Both cards"};
    }

    public final String SEDUCTORA_PROMPT_CAMPO(){
     return "Choose the field from where you'd like to recover the Merchant.";
    }

    public final String SEDUCTORA_NO_CAMPO(){ return "There are no Merchants in the fields.";}
    public final String SEDUCTORA_CARTA_NO_CAMPO(){
     return  "You must be able to place the chosen card in a field.";}
    public final String SEDUCTORA_PROMPT_DESCARTE(int ai_Cuantos){
     StringBuilder bc;
     bc = new StringBuilder();
     // The count of Merchants goes through CARTAS, so 2 gives "There are 2 cards elictible
     // Merchants in the discard pile.", with "cards" inserted right after the number.
     bc.append("There are ").append(CARTAS(ai_Cuantos)).append(" elictible Merchants in the discard pile.");
     bc.append("<br>Choose 1 of them to work in a field. ");
     return bc.toString();
    }

    public final String VALEDOR_1(){
     StringBuilder bc;
     bc = new StringBuilder();
     // The discount amounts are fixed: MONEDAS(3) gives "3 coins" and CUBOS_MATERIAL(0, 1) gives
     // "1 grain". Each discount line starts with a dash, and the effect notes follow after <br>
     // breaks.
     bc.append("-").append(MONEDAS(3)).append(" and <br>");
     bc.append("-").append(CUBOS_MATERIAL(0,1)).append("<br><br>");
     bc.append("when buying upgraded workers, clergymen or soldiers.");
     bc.append("<br>You may also exchange any upgraded card of a certain type for another card "+
                      "of the same type between your hand and the supply.");
     bc.append("<br><br>This continous effect is cumulative with other effects and lasts "+
                      "until the end of the turn.");
     return bc.toString();
    }

    public final String VALEDOR_2(int ai_CosteMonedas, int ai_CosteCereal){
     // Both costs come from the caller. (2, 0) gives "...as follows:<br>2 coins and<br>0 grains.".
     return  "This card modifies the cost of the purchase, which will be as follows:<br>"+
     MONEDAS(ai_CosteMonedas)+" and<br>"+
     CUBOS_MATERIAL(0,ai_CosteCereal)+".";
    }

    public final String MERCADER_SELECC_CUBO(int ai_CambiosQuedan){
     StringBuilder bc;
     bc = new StringBuilder();
     // The remaining exchanges are inflected, so 1 gives "You can make 1 exchange." and 3 gives
     // "You can make 3 exchanges.".
     bc.append("You can make ").append(singularPlural(ai_CambiosQuedan,"exchange")).append(".");
     bc.append("<br>Choose the type of cube you'd like to exchange.");
     return bc.toString();
    }

    public final String MERCADER_CANCELA_1_CAMBIO(){ return "Cancel this exchange"; }
    public final String MERCADER_MINERAL_CUESTA_1() { return "1 mineral (it costs 1 coin)"; }
    public final String CAMBIAR_POR(int ai_TipoMaterial){
     // el cereal se cambia de 3 en 3, el resto de 1 en 1
     int cuantos = ai_TipoMaterial == 0?3:1;
     // CUBOS_MATERIAL inflects the material name by the amount chosen above. Code 0 gives
     // "Exchange 3 grains for:", code 3 gives "Exchange 1 mineral for:", and a code outside
     // MATERIAL's table gives "Exchange 1 unknown material for:".
     String str = "Exchange "+CUBOS_MATERIAL(ai_TipoMaterial, cuantos)+" for:";
     return str;
    }

    public final String MERCADER_NO_CAMBIO_MINERAL(){
     return "You can't complete this exchange, you need 1 coin.";
    }

    public final String MERCADER_NO_CAMBIO_CEREAL(){
     return "You can't complete this exchange, you need coins.";
    }
    public final String MERCADER_PROMPT(){ return "Choose the type of exchange."; }

   public final String VENDEDOR_SELECC_CUBO(int ai_CambiosQuedan){
    StringBuilder bc;
    bc = new StringBuilder();
    // Same pattern as MERCADER_SELECC_CUBO but with the noun "sale", so 2 gives "You can make 2
    // sales.".
    bc.append("You can make ").append(singularPlural(ai_CambiosQuedan,"sale")).append(".");
    bc.append("<br>Choose the type of cube you'd like to sell.");
    return bc.toString();
   }

   public final String VENDEDOR_CANCELA_1_VENTA(){ return "Cancel this sale"; }

   /***************************BOCADILLOS**************************************/
   public final String VENDEDOR_VENTA_NO_CUBOS(int ai_Cubos){
    // The required cube count goes through CUBOS, so 2 gives "The sale has been denied. You need 2
    // cubes of the chosen type.".
    return "The sale has been denied. You need "+CUBOS(ai_Cubos)+" of the chosen type.";
   }

   public final String EST_VAGO_PROMPT(){
    return "Choose the card you'd like to obtain in exchange for the one destroyed.";
   }

   public final String EST_VAGO_SI_NO(){
    return "Are you sure? If you cancel this action, you would have destroyed a card for nothing.";
   }

   public final String EST_VAGO_ERROR(){
    return "You can't choose this card because it requires a vassal to complete "+
    "the payment. Choose another card.";
   }

   public final String PESCADOR_ROBA_RECAUDADOR(){
    return "No luck this time! You draw the Tax Collector. You are forced "+
    "to keep this card becase it can't be discarded.";
   }

   public final String PESCADOR_NO_PESCA(){
    return "No luck this time! You draw a card with no income, so it is discarded.";
   }

   public final String PESCADOR_PESCA_NORMAL(){
    return "You fish a card worth 1 coin. Discard it and choose what you'd like to obtain in exchange:";
   }

   public final String PESCADOR_PESCA_2_MONEDAS_O_MAS(int ai_Ingresos){
    // The income is written as plain digits before a fixed "coins". PESCADOR_PESCA_NORMAL covers
    // the one-coin case and PESCADOR_NO_PESCA the case with no income.
    return "You fish a card worth "+ai_Ingresos+" coins. You keep it.";
   }

   public final String MAIN_ACTION_COMPRA_VASALLO()
   {
    return "Choose the vassal you'd like to buy.";
   }

   public final String MAIN_ACTION_COMPRA_MAESTRO()
   {
    return "Choose the master deck if you'd like to buy a master.";
   }

   public final String MASTER_MAS_X_MONEDAS(int ai_Monedas)
   {
    // The coin amount sits on its own after a blank line. For example, 1 gives "This master gives
    // you <br><br>1 coin.".
    return "This master gives you <br><br>"+MONEDAS(ai_Monedas)+".";
   }
   public final String MASTER_QUE_QUIERES_HACER()
   {
    return "What you'd like to do?";
   }

   public final String  MASTER_BEATA_ABARATA(int ai_CosteOriginal, int ai_CosteCerealModificado,
                                              int ai_CosteMonedaModificado)
   {
    // The text shows the modified grain cost and then the modified coin cost, separated by one
    // space. For example, grain 1 and coins 2 give "...as follows:<br><br>1 grain 2 coins".
    return "This master changes the cost of the card, which will be as follows:<br><br>"
     +CUBOS_MATERIAL(0, ai_CosteCerealModificado) + " " +MONEDAS(ai_CosteMonedaModificado);
   }

   public final String  MASTER_APRENDIZ_ABARATA(int ai_CosteOriginal, int ai_CosteModificado)
   {
    // Only the modified amount is formatted, through MONEDAS, so 3 ends the text with "3 coins"
    // and no full stop.
    return "This master changes de cost of the card, which will be as follows:<br><br>"
     + MONEDAS(ai_CosteModificado);
   }

   public final String MASTER_APRENDIZ_DESCARTA()
   {
    return "The Master Apprentice allows you to destoy a vassal as part of a payment (as it is"+
    " generally done) or discard it. What would you like to do?";
   }

   public final String[] MASTER_OPCIONES()
   {
    // A new array on each call. Index 0 is "Discard" and index 1 is "Destroy".
    return new String[]{ "Discard", "Destroy"};
   }

   public final String MASTER_BUFON_PROMPT()
   {
    return "Would you like to draw 1 card and delay the Tax Collector until the moment you reshuffle the cards?";
   }

    public final String MASTER_BUFON_LIBERA()
    {
     return "You can't hold up the Tax Collector any longer, so he returns to your hand ready to collect the taxes." ;
    }

    public final String MASTER_GANA_CUBOS_BLANCOS(int ai_Cubos)
    {
     // Code 6 is white cube in MATERIAL, so 2 gives "You receive 2 white cubes." and 1 gives "You
     // receive 1 white cube.". MASTER_PIERDE_CUBOS_BLANCOS builds the matching loss message the
     // same way.
     return "You receive " + CUBOS_MATERIAL(6,ai_Cubos) + ".";
    }

    public final String MASTER_PIERDE_CUBOS_BLANCOS(int ai_Cubos)
    {
     return  "You lose "+ CUBOS_MATERIAL(6,ai_Cubos) + ".";
    }

    public final String MASTER_MECENAS_ABARATA(int ai_CosteOriginal, int ai_CosteModificado)
    {
     // The modified cost is formatted by MONEDAS and closed with a full stop. For example, 4 ends
     // the text with "4 coins.".
     return "This master changes the cost of the master, which will be as follows:<br><br>"
     + MONEDAS(ai_CosteModificado)+".";
    }

    public final String MASTER_ORDENADOR_PROMPT()
    {
     return "Choose the discount you'd like to apply.";
    }

    public final String[] MASTER_ORDENADOR_OPCIONES()
    {
     // A new array on each call. Index 0 takes off one grain and index 1 takes off one coin for
     // every two grain.
     return new String[]{"-1 grain", "-1 coin for every 2 grain"};
    }

    public final String MASTER_ORDENADOR_COSTE_ACTUAL(int ai_CubosCereal, int ai_Monedas)
    {
     // Both amounts are formatted through LANG.TXT(). With an ENG object, (4, 3) gives "Current
     // cost <br><br>4 grains and <br>3 coins.<br><br>Pay 2 grain and 1 coin.", and the last
     // sentence is fixed.
     return "Current cost <br><br>" + LANG.TXT().CUBOS_MATERIAL(0,ai_CubosCereal) +" and <br>"
      +LANG.TXT().MONEDAS(ai_Monedas)+".<br><br>Pay 2 grain and 1 coin.";
    }

    public final String MASTER_ORDENADOR_CANCEL()
    {
     return "I'm done with applying my discounts";
    }

    public final String MASTER_ALBANIL_TAP_WARNING()
    {
     return  "You will be able to activate this master's abilities as soon as you upgrade"+
     " a fief or build part of the cathedral.";
    }

    public final String MASTER_ALBANIL_ABARATA(int ai_BarroOriginal, int ai_BarroModificado)
    {
     // Code 2 is clay, so a new cost of 2 ends the question with "2 clays". The first parameter
     // does not appear in the text.
     return "Would you like to activate this master's abilities? The new cost would be:<br><br>"+
     CUBOS_MATERIAL(2, ai_BarroModificado)+"";
    }

    public final String MASTER_APAREJADOR()
    {
     return  "You will be able to activate this master's abilities as soon as you upgrade" +
     " a fief.";
    }

    public final String MASTER_APAREJADOR_ABARATA(int ai_MonedaOriginal, int ai_MonedaModificado)
    {
     // The new coin cost is formatted by MONEDAS, so 1 ends the text with "1 coin".
     return "Would you like to activate this master's abilities? The new cost would be:<br><br>"+
     MONEDAS(ai_MonedaModificado)+"";
    }

    public final String MASTER_ARQUITECTO()
    {
     return "You will be able to activate this master's abilities as soon as you upgrade"+
     " a fief or build part of the cathedral.";
    }

    public final String MASTER_ARQUITECTO_ABARATA(int ai_MineralOriginal, int ai_MineralModificado)
    {
     // Code 3 is mineral, so a new cost of 1 ends the text with "1 mineral" and 2 with "2
     // minerals".
     return "Would you like to activate this master's abilities? The new cost would be:<br><br>"+
     CUBOS_MATERIAL(3, ai_MineralModificado)+"";
    }

    public final String MASTER_ARQUITECTO_3_ABARATA(int ai_MineralModificado, int ai_MaderaModificado,
                                                      int ai_DineroModificado)
    {
     // Mineral (code 3), wood (code 1) and coins are listed in that order. (1, 2, 3) gives
     // "...<br><br>1 mineral, 2 woods,3 coins?", with a space after the first comma only.
     return "Would you like to activate this master's abilities? The new cost would be:<br><br>"
     + CUBOS_MATERIAL(3, ai_MineralModificado) + ", "+
     CUBOS_MATERIAL(1, ai_MaderaModificado) +","+
     MONEDAS(ai_DineroModificado)+"?";
    }

    public final String MASTER_CORTADOR_BLOQUES_ABARATA(int ai_Monedas, int ai_Minerales)
    {
     // The coin part is shown only for a positive amount. (2, 1) gives "2 coins and<br>1 mineral",
     // while (0, 1) gives just "1 mineral".
     return "Would you like to activate this master's abilities? The new cost would be:<br><br>"
      + (ai_Monedas>0?MONEDAS(ai_Monedas) + " and<br>":"")+
      CUBOS_MATERIAL(3, ai_Minerales)+"";
    }

    public final String MASTER_BANDIDO_WARNING()
    {
     return "It would have no sense to activate this card's abilities. You have nothing to gain"+
     " because there are no Merchants in the fields.";
    }

    public final String MASTER_BUSCADOR_SETAS_WARNING()
    {
     return "You can't pay the activation cost, you need 1 wood in the fief where this Master is placed.";
    }

    public final String MASTER_BUSCADOR_SETAS_PROMPT()
    {
     return "What would you like in exchange for 1 wood?";
    }

    public final String MASTER_CABANA_WARNING()
    {
     return "You can't activate this master's abilities because there are no empty fields to place the vassal.";
    }

    public final String MASTER_CABANA_WARNING_2()
    {
     return  "You can't activate this master's abilities because there are no fields with"+
     " vassals that can be moved to the cabin.";
    }

    public final String MASTER_CABANA_PROMPT()
    {
     return "Choose a field. The vassals working there will be moved to the cabin.";
    }

    public final String MASTER_CARPINTERO_OBRA_WARNING()
    {
     // The required cubes are fixed in these warnings: 1 wood for the mushroom gatherer, 3 wood
     // for the carpenter and 2 grain for the reforester, each taken from the fief where the master
     // is placed.
     return "You can't pay the activation cost, you need 3 wood in the fief where this Master is placed.";
    }

    public final String MASTER_CARPINTERO_OBRA_PROMPT()
    {
     return "What type of cube would you like to exchange for 3 wood?";
    }

    public final String MASTER_CARPINTERO_OBRA_ABARATA(int ai_BarrosOriginal, int ai_BarrosAbarata,
                                                        int ai_MineralOriginal, int ai_MineralAbarata)
    {
     String msg = "Would you like to use the cubes in this card? The cost would change  from ";

     // The clay part is added only when its discount is positive, and the new amount is computed
     // here as original minus discount. (3, 1, 0, 0) gives "...from 3 to 2 clays".
     if(ai_BarrosAbarata >0) msg +=  ai_BarrosOriginal + " to " +
      CUBOS_MATERIAL(2, ai_BarrosOriginal-ai_BarrosAbarata); // nos saltamos el barro si no hay descuento

     // The mineral part depends on the original mineral cost, not on its discount. So (0, 0, 2, 0)
     // still gives "from 2 to 2 minerals".
     if(ai_MineralOriginal>0)
     {
      // The joining " and " is written only when the clay part was written, so (3, 1, 2, 1) reads
      // "from 3 to 2 clays and 2 to 1 mineral". With no clay discount, the text goes straight from
      // "from " to the mineral part.
      if(ai_BarrosAbarata >0) msg+= " and ";
      msg +=  ai_MineralOriginal +" to "+
       CUBOS_MATERIAL(3, ai_MineralOriginal-ai_MineralAbarata);
     }


     msg +="";
     return  msg;
    }

    public final String MASTER_COCEDOR_LADRILLOS_WARNING()
    {
     return "You can't pay the activation cost because, you need 1 clay in the fief where this Master is placedg.";
    }

    public final String MASTER_COCEDOR_LADRILLOS_PROMPT()
    {
     return "Choose the fief where you'd like to keep the mineral";
    }

    public final String MASTER_COMADRONA_WARNING()
    {
     return "You will be able to activate this master's abilities as soon as you buy a vassal.";
    }

    public final String MASTER_COMADRONA_PROMPT()
    {
     return "The Master Midwife allows you to buy a second copy of the card you are about to buy. What would you like to do?";
    }

    public final String[ ] MASTER_COMADRONA_OPCIONES()
    {
     // A new array on each call. Index 0 takes the free copy and index 1 declines it.
     return new String[] {"I want a free copy", "No, thanks"};
    }

    public final String MASTER_COMPRADOR_MATERIAL_PROMPT()
    {
     return "Choose how many cubes you would like to sell. Each wood or clay cube will be exchanged for 1 coin and each mineral cube for 2 coins.";
    }

    public final String MASTER_CONDE_PROMPT()
    {
     return "Choose the card you'd like to place with the Count.";
    }

    public final String MASTER_CRIADOR_CERDOS_CEBAR(int ai_Cereales)
    {
     // The grain count is written as plain digits with "grain" unchanged, so 3 gives "Fatten up
     // with 3 grain". The slaughter option formats its coins through MONEDAS.
     return "Fatten up with "+ai_Cereales+" grain";
    }

    public final String MASTER_CRIADOR_CERDOS_SACRIFICAR(int ai_Monedas)
    {
     return "Slaughter and obatin " + MONEDAS(ai_Monedas);
    }

    public final String MASTER_CRIADOR_CERDOS_WARNING()
    {
     return  "This master's abilities can't be activated because you can't fatten up the "+
     "pig neither slaughter it."; }

    public final String MASTER_ESPECULADOR_GRANO_CHOICE()
    {
     return "What do you do to do, to BUY grain or to SHELL grain?";
    }

    public final String[] MASTER_ESPECULADOR_GRANO_CHOICES()
    {
     // The three choices, in the order BUY, SHELL, CANCEL. The last is a literal "CANCEL", not a
     // call to CANCELAR(), although the text is the same.
     return  new String[]{ "BUY", "SHELL", "CANCEL" };
    }

    public final String MASTER_ESPECULADOR_GRANO_WARNING()
    {
     return "This master's abilities can't be activated because you can't pay for the exchanges he offers."; }

    public final String MASTER_ESPECULADOR_GRANO_OPC_CEREAL()
    {
     return "2 coins > 1 grain";
    }

    public final String MASTER_ESPECULADOR_GRANO_OPC_MONEDA()
    {
     return "2 grain > 1 coin";
    }

    public final String MASTER_ESPECULADOR_GRANO_PROMPT(int ai_QuedanCambios)
    {
     // The inflected count runs straight into " What", with no full stop between them. For
     // example, 2 gives "You still have 2 exchanges What would you like to do?".
     return "You still have "+singularPlural(ai_QuedanCambios,"exchange")+" What would you like to do?"; }

    public final String MASTER_FLAUTISTA_WARNING()
    {
     return "You will be able to activate this master's abilities as soon as you buy a vassal from the supply.";
    }

    public final String MASTER_FLAUTISTA_PROMPT()
    {
     return "The Flautist allows you to place this new card from the supply wherever you want. Where would you like to place it?"; }

    public final String[] MASTER_FLAUTISTA_OPCIONES()
    {
     // A new three-element array on each call. Index 0 puts the card in the hand, index 1 on top
     // of the draw deck, and index 2 declines the Flautist.
     return new String[]{"In my hand", "On top of my draw deck", "I don't wan't to use the Flautist" };
    }

    public final String MASTER_MAESTRO_GREMIAL_WARNING()
    {
     return "It would have no sense to activate this card's abilities. You have nothing to gain because there are no specialized workers in the fields.";
    }

    public final String MASTER_REFORESTADOR_WARNING()
    {
     return  "You can't pay the activation cost, you need 2 grain in the fief where the master is placed.";
    }


    public final String MASTER_SEMBRADOR_WARNING()
    {
     return "You can't activate this master's abilities because you don't have grain to sow neither wood to plant.";
    }

    public final String MASTER_SEMBRADOR_PROMPT()
    {
     return "What would you like to plant?";
    }

    public final String MASTER_SEMBRADOR_CRECE_CEREAL()
    {
     // The growth amounts are fixed at 2 grain and 2 wood in these texts, not passed in.
     return "The grain you sowed grows. You receive 2 grain.";
    }

    public final String MASTER_SEMBRADOR_CRECE_MADERA()
    {
     return  "The wood you planted grows. You receive 2 wood.";
    }
 public final String MASTER_SOLO_USABLE_EN_FASE_FINAL()
 {
 return "You can't use this master until the last section of the main aisle of the cathedral has been built."; }

    public final String MASTER_TALLADOR_SIN_GARGOLAS()
    {
     return "There are no more gargoyles to build.";
    }

    public final String MASTER_TALLADOR_PROMPT()
    {
     return "You can continue building gargoyles as long as you pay the required mineral.";
    }

    public final String MASTER_LADRILLERO_WARNING()
    {
	return  "You will be able to activate this master's abilities as soon as you upgrade a fief"+
	" or build part of the cathedral.";
    }

    public final String MASTER_LADRILLERO_ABARATA_MADERA(int ai_MaderaOriginal, int ai_MaderaModificado)
    {
     // Same shape as PAGOS_DE_MAT_A_MAT with the material fixed: code 1 (wood) here and code 3
     // (mineral) in the next method. For example, (2, 1) gives "From 2 to 1 wood".
     return "From "+ai_MaderaOriginal+" to "+CUBOS_MATERIAL(1, ai_MaderaModificado);
    }

    public final String MASTER_LADRILLERO_ABARATA_MINERAL(int ai_MineralOriginal, int ai_MineralModificado)
    {
     return "From "+ai_MineralOriginal+" to "+CUBOS_MATERIAL(3, ai_MineralModificado);
    }

    public final String MASTER_LADRILLERO_PROMPT()
    {
     return "You can activate this master's abilities in order to pay 1 wood or 1 mineral less. Choose the cost you'd like to modify:"; }


    public final String MASTER_CHAMBELAN_PROMPT()
    {
     return "Choose the card you'd like to discard and draw a new one.";
    }

    public final String MENU_DIFICULTAD(){ return "Level"; }
    /**
     * Labels for the main menu entries and the settings screen, each a fixed text without line
     * breaks.
     */
    public final String MENU_PRAL_JUGAR(){ return "Play scenarios"; }
    public final String MENU_PRAL_INSTRUCCIONES(){ return "Overlook of the game"; }
    public final String MENU_PRAL_AGRADECIMIENTOS(){ return "Special thanks"; }
    public final String MENU_PRAL_AJUSTES(){ return "Settings"; }
    public final String MENU_PRAL_SALIR(){ return "Exit"; }

    public final String MENU_SETTINGS_SFX(){ return "Sound effects"; }
    public final String MENU_SETTINGS_PROMPT_IMPRESCINDIBLES(){
    return "Use only essential blinking boxes"; }
    public final String MENU_SETTINGS_GUIA(){ return "Enable the guide"; }
    public final String MENU_SETTINGS_AYUDA_CONTEXTUAL(){ return "Explanatory pop-up boxes"; }
    public final String MENU_SETTINGS_MENU_PRAL(){ return "Return to Main Menu"; }

    public final String POPUP_BTN_EXIT(){
     return "Click this button to leave the active game."; }
    public final String POPUP_BTN_EXIT_WINDOW(){
     return "Click this button to leave the current screen (but not the game)."; }
    public final String POPUP_BTN_ZOOM_IN(){
  return "This button adjusts the layout of the screen according to your needs. "+
  "The layout is saved from game to game."; }
    public final String POPUP_BTN_SCROLL(){
  return "There are more cards than the ones you can see on the screen, you can use"+
  " this button to scroll the view and check out the rest of the cards."; }
    public final String POPUP_CONTA_SUMINISTRO(){
  return "This number indicates the amount of copies of a certain card."+
  "<br>In the supply, it indicates the number of copies left on the stack."+
  "<br>In the draw deck, it indicates the number of copies you have altogether.";
    }
    public final String POPUP_COMPRA_CUBOS_ROJO(){
  return "If you want to buy these point cubes, you first need the associated level 2 "+
  "master. You can see the price of the cubes in his action box.";
    }
    public final String POPUP_COMPRA_CIMIENTOS(){
  return "You can buy PRESTIGE CUBES of foundation paying the price indicated in this card.";
    }
    public final String POPUP_COMPRA_NAVE(){
  return "You can buy PRESTIGE CUBES of main aisle paying the price indicated in this card.";
    }
    public final String POPUP_INGRESOS_MAS_DE_0(int ai_Ingresos){
     // The amount is formatted through LANG.TXT().MONEDAS, so with an ENG object 2 ends the
     // sentence with "you will obtain 2 coins.". The zero-income case has its own text in
     // POPUP_INGRESOS_0.
     return "This card's INCOME indicates how much money you will obtain if you discard it"+
     " from your hand by clicking in this area. In this case you will obtain "+LANG.TXT().MONEDAS(ai_Ingresos)+".";
    }

    public final String POPUP_INGRESOS_0(){
  return "This card's INCOME indicates that you will obtain no money if you"+
  " dicard it clicking in this area. <br>However, according to the general rules, any"+
  " card discarded at the end of the turn in order to save money has a minimum value"+
  " of 1 coin even if it provides no income."; }
    public final String POPUP_ACCION_CAMPO(){
  return "This is a FIELD ACTION. If you click in this area, you will play it in the"+
  " empty field of your choice. These are the eligible field types:";
    }

    /**
     * These two fragments each begin and end with a space and have no full stop, so they can sit
     * between other pieces of text without extra spacing.
     */
    public final String POPUP_ACCION_CAMPO_Y_PONERLO(){ return  " You can play the action paying "; }
    public final String POPUP_ACCION_CAMPO_PRODUCIRA(){ return  " and it will produce "; }

    public final String POPUP_MERCADER(){
  return  "<br>This action allows you to change the type of cubes stored in the fief where you play it.";
    }

    public final String POPUP_VENDEDOR(){
  return "<br>This action allows you to sell the cubes stored in the fief where you play it.";
    }

    /**
     * Both fragments end with "INFLUENCE " and POPUP_DE_INFLUENCIA begins with "ACTION". Joined in
     * that order they read as one sentence, such as "This is the INFLUENCE ACTION available for
     * this card...".
     */
    public final String POPUP_N_ACCIONES(){ return  "This is one possible INFLUENCE "; }
    public final String POPUP_1_ACCION(){ return "This is the INFLUENCE "; }
    public final String POPUP_DE_INFLUENCIA(){
  return "ACTION available for this card by clicking in this area. You can only play it as"+
  " long as you have influence actions left (indicated by the number of arrows on the register).";
    }

    public final String POPUP_ACCION_CON_MAS(){
  // These texts and POPUP_MERCADER and POPUP_VENDEDOR begin with <br>, so each starts on a new
  // line when appended after another text.
  return  "<br>The + in this card indicates that you don't need an influence action to play it.";
    }

    public final String POPUP_ACCION_CON_PILAS(){
  return "<br>You will receive 2 additional influence actions when you play this card.";
    }

    public final String POPUP_RECAUDADOR(){
  return "The following rules describe the resources you'll have to pay whenever the Tax "+
  "Collector's action is played.<br>The Tax Collector is the first card you'll have to play "+
  "whenever you start a turn with it on your hand, no matter if you drew it during the turn"+
  " or along with 4 other vassals.";
    }

    public final String POPUP_COSTE_COMPRA_VASALLO(String ai_Coste){
  // The cost text is inserted directly after "costs:" with no space added, and a full stop follows
  // it. A cost string without a leading space therefore runs into the colon.
  return  "COST OF THE PURCHASE: pay this cost to buy a card from the supply and add it"+
  " to your discard pile. This card costs:" +ai_Coste+ ".";
    }

    public final String POPUP_COSTE_VASALLO_YA_COMPRADO(){
  return "COST OF THE PURCHASE: you've already bought this card, so this information"+
  " is irrelevant. For further details, look up this information in the Supply Screen.";
    }

    public final String POPUP_COSTE_COMPRA_MAESTRO(String ai_Coste){
  return  "COST OF THE PURCHASE: pay this cost to buy this master and place him in one"+
  " of your boroughs. This card costs:" +ai_Coste+ ".";
    }

    public final String POPUP_COSTE_MAESTRO_YA_COMPRADO(){
  return "COST OF THE PURCHASE: you've already bought this card, so this information is"+
  " irrelevant. For further details, look up this information in the Available Masters Screen.";
    }

    /**
     * Sentence fragments that begin with a space or end with one, with no full stop, so a caller
     * can join them with other text.
     */
    public final String POPUP_QUE_HAY_QUE_DESTRUIR(){
     return  " you'll have to destroy from your hand";
    }

    public final String POPUP_ESTE_VASALLO_ES_UN(){ return "This vassal is a "; }
    public final String POPUP_Y(){ return " and ";     }
    public final String POPUP_BTN_COMPRA_VASALLO(){
     return "Click this button to enter the SUPPLY , where you can buy "+
     "vassals that will be placed on your discard pile.";
    }
    public final String POPUP_BTN_COMPRA_MAESTRO_1(){
  return "Click this button to see the available LEVEL 1 MASTERS.<br>If "+
  "you want to buy a master, you first need a borough to place the card."+
  "<br>New boroughs appear on your fiefs as they develop.";
    }

    public final String POPUP_BTN_COMPRA_CATEDERAL(){
  return "Click this button to enter the CATHEDRAL, where you can purchase"+
  " point cubes.<br>You will also be able to buy LEVEL 2 MASTERS, essential"+
  " elements to obtain point cubes by purchasing stained glass windows and "+
  "pieces of silverwork or by appointing the dean and canons.";
    }

    public final String POPUP_BTN_FIN_TURNO(){
  return  "Click this button to END THE TURN. The game will perform these final steps "+
  "automatically:<br>SERVICES TO THE COURT. Discard the cards on your hand to obtain coins "+
  "in exhcange. In this stage, any card has a minimum value of 1 coin even if it provides no income."+
  "<br>BUREAUCRACY OR PALACE EXPENSES. Adjust your savings according to the number of coins in "+
  "the register. You will start the next turn with the money you save."+
  "<br>Discard all the cards you've played during the turn, except for the masters."+
  "<br>Draw a new hand of 5 cards."; }

    public final String POPUP_BTN_FASE_FINAL(){
  return "Click this button to enter the final step of SERVICES TO THE COURT. Here you can"+
  " perform END OF TURN actions, indicated on the cards by a blue arrow.<br>You will only be able"+
  " to play this kind of action with the Exploiter (vassal) and the Buyer of Material (master)."; }

    public final String POPUP_AREA_ROBO(){
  return "This is the vassal DRAW DECK. The number indicates the amount of cards left."+
  "<br>When the draw deck runs out of cards, a new draw deck will be created shuffling the discard pile."; }

    public final String POPUP_AREA_DESCARTE(){
     return "This is the DISCARD PILE, it contains the cards you've used during the turn and the ones you've purchased.";
    }

    public final String POPUP_AREA_ACCION(){
  return  "The amount of arrows in this section indicates the NUMBER OF INFLUENCE ACTIONS you have left.<br>"+
  "To play an influence card you need at least 1 arrow in this section, that will disappear "+
  "when the action is over. Right after, depending on the card, 0, 1 or 2 influence arrows will be added to this section.";
    }

    public final String POPUP_AREA_CUBO_BLANCO(){
  return "This is a white point cube. It gives you no profits but for 2 white cubes you'll"+
  " receive a red cube (=1 victory point).";
    }

    public final String POPUP_AREA_CUBO_ROJO(){
  return  "Here you can see the PRESTIGE VICTORY POINTS you've scored so far. Each red cube"+
  " gives you 1 victory point. These points are kept in a different category because, unlike"+
  " the fief points, they have no influence on the decrease of savings due to bureaucratic expenses.";
    }

    public final String POPUP_AREA_PVS_FEUDOS(){
  return "Here you can see the FIEF VICTORY POINTS you've scored so far, resulting from the addition "+
  "of the points scored with each of your fiefs.; Each level 1 fief gives you one point and each level"+
  " 2 fief gives you two points.<br>Your total score is the addition of this result to the number of red cubes you own."; }

    public final String POPUP_AREA_SIG_SUBIDA(){
  return  "This number indicates how many fief victory points are needed to increase"+
  " the bureaucratic expenses, making it more difficult to save money from turn to turn. "+
  "Red cubes are not taken into account for this purpose."; }

    public final String POPUP_ESCALA_DINERO(){
  return "The yellow coin in this track indicates how much MONEY you have at a given moment.<br>"+
  "The small coins indicate how much money you'll save for the next turn if at the end"+
  " of the current turn you've reached or surpassed the big coin over which a small coin is located";
    }

    public final String POPUP_ANO_ACTUAL(){ return  "This is the current year."; }

    public final String POPUP_ANO_TOPE(){
     return  "The game will finish once this year is over.";
    }

    public final String POPUP_ESTACION(){
     return  "The coloured marker indicates the season (they appear in the following order:"+
     " spring, summer, autumn and winter).";
    }

    public final String POPUP_AREA_DESCONOCIDA(){ return "Unknown area"; }

    public final String POPUP_FEUDO_CAMPO(int ai_TipoMaterial){
  // The material name comes from LANG.TXT().MATERIAL, so with an ENG object code 1 ends the text
  // with "in this case  wood.". Any code outside MATERIAL's table gives "unknown material" there
  // instead of an error.
  return  "This is a FIELD on one of your fiefs. You can place 1 vassal on each"+
  " field to perform his field action.<br>The colour of the field indicates the"+
  " type of material the vassal will produce here, in this case  "+LANG.TXT().MATERIAL(ai_TipoMaterial)+".";
    }

    public final String POPUP_FEUDO_BURGO(int ai_PVsFeudo){
  return "This is a BOROUGH on one of your fiefs. You can place 1 master on each borough "+
  "after paying the appropriate cost.<br>Masters, unlike vassals, are never discarded and"+
  " you may benefit from their advantages turn after turn, usually only on the fief "+
  "where the master has been placed." + (ai_PVsFeudo==1?"<br>This is a level 1 fief,"+
  " only level 1 masters can be placed here":"<br>This is a level 2 fief, level 1 and "+
  "level 2 masters can be placed here")+".";
    }

    public final String POPUP_FEUDO_MEJORAR_YA_2(){ return  "This fief has reached its maximum level."; }

    public final String POPUP_FEUDO_MEJORAR(int ai_PVsFeudo, String ai_CosteFeudo){
     // The target level is computed as the current level plus one. The cost string follows
     // "paying" with no space added. Level 0 promises only an extra borough, while any other level
     // promises a borough and a field; for example, level 1 gives "to level 2" with both.
     return "Click here to UPGRADE THIS FIEF to level "+(ai_PVsFeudo+1)+" after paying" +
      ai_CosteFeudo+". <br>Upgrading this fief will increase your score and give you"+
      (ai_PVsFeudo==0?" 1 extra borough to place a master":", 1 extra borough to place a"+
       " master and 1 extra field")+".";
    }

    public final String POPUP_FEUDO_AREA_PVS(int ai_PVsFeudo, int ai_TipoFeudo)
    {
  // The level is printed as plain digits at the start of the text. Type code 3, mineral in
  // MATERIAL, adds the sentence about the extra wall point; any other type ends with a plain full
  // stop.
  return ai_PVsFeudo+" indicates the LEVEL OF THE FIEF, as well as how many fief "+
  "victory points it's worth.<br>It also represents the wall level. However, this value"+
  " is only necessary when you play military scenarios against other feudal lords."+
  (ai_TipoFeudo ==3?" (mineral-producing fiefs, such as this one, add an extra wall point).":".");
    }

    /**
     * Both fragments begin with " in this fief." and are identical word for word, so editing one
     * does not change the other.
     */
    public final String POPUP_FEUDO_N_CUBOS(){
  return " in this fief. You can use them to pay for different elements of the game."; }

    public final String POPUP_FEUDO_1_CUBO(){
  return " in this fief. You can use them to pay for different elements of the game."; }

    public final String POPUP_MAESTRO_TAPEABLE(){
  return "The master will perform this ACTION when you click in this area. "+
  "The curved arrow indicates that you can only use this master once per turn. "+
  "If there's an arrow over the symbol, it means that the action has already "+
  "been played during the turn.";
    }

    public final String POPUP_MAESTRO_CONTINUO(){
  return "This is the CONTINOUS EFFECT you will receive from the master just for owning the card.";
    }

    public final String POPUP_MAESTRO_NIVEL(int ai_Nivel){
  // The level is written as plain digits inside "LEVEL ... MASTER". For example, 2 gives "This is
  // a LEVEL 2 MASTER".
  return "This is a LEVEL "+ai_Nivel+" MASTER, which means that you need at"+
  " least 1 fief of this same level to place the card.";
    }
    public final String POPUP_MAESTRO_CUALQUIER_BURGO(){
  return  "<br>The black background indicates that you can place this master on any kind of fief.";
    }

    public final String POPUP_MAESTRO_BURGO_ESPECIFICO(int ai_TipoMaterial){
  // The material name comes from LANG.TXT().MATERIAL and is joined to "-producing". With an ENG
  // object, code 3 gives "a mineral-producing fief.".
  return "<br>The coloured symbol indicates the kind of fief where this card must be"+
  " placed. In this case, a "+LANG.TXT().MATERIAL(ai_TipoMaterial)+"-producing fief.";
    }
    public final String POPUP_MAESTRO_YA_COMPRADO(){
  return "You've already bought this master and placed him on a borough, so this"+
  " information is irrelevant (unless you decide to move this master when you buy"+
  " a new one, in which case the new placement must meet these same requirements)."; }

    public final String GUIA_POCOS_MEJORADOS(int ai_ContaMejorados){
  // These guide warnings print their counts as plain digits inside the text, often in parentheses,
  // instead of inflecting a noun. For example, GUIA_POCOS_MEJORADOS(1) begins "TOO FEW UPGRADED
  // WORKERS (1)".
  return  "TOO FEW UPGRADED WORKERS (" + ai_ContaMejorados +")"+
  "<br>You should upgrade more workers to bust your production. It will be easy"+
  " to accomplish if you save grain and money at the end of the turn.";
    }

    public final String GUIA_DEMASIADOS_MEJOR_1_TIPO(int ai_ContaMejorados){
  return  "TOO MANY UPGRADED WORKERS OF THE SAME TYPE("+ ai_ContaMejorados + ")"+
  "<br>You only have 1 field to place this type of worker. You should get more fields "+
  "of the same kind or avoid buying more copies of the card, otherwise some of the "+
  "workers won't have an appropriate field to be placed.";
    }

    public final String[] GUIA_PRIMER_BURGO(){
  // Returns two separate messages in a new array on each call. Index 0 announces the free borough
  // and index 1 is the reminder about saving grain and money.
  return new String[]{
  "You have a free borough, which means that you can buy your first master."+
  "<br>Choose wisely which one you want to buy. You'll need to upgrade a second "+
  "fief to employ another next master, which means that saving money won't be so easy in the future.",
  "You won't be able to buy a master if you don't save grain and money at the end of the turn."
  };
    }

    public final String GUIA_POCOS_BURGOS(){
  return  "You have some free boroughs. However, it's a good idea to buy new masters before upgrading your next fief.";
    }
    public final String GUIA_SUBE_A_NIVEL_2() {
  return "Level 2 fiefs allow you to buy special level 2 masters, who can score points by "+
  "helping to buy the cathedral. You'll need 2 grain and quite a few coins to buy one.";
    }

    public final String GUIA_COMPRA_MAS_CARTAS(int ai_ContaCartasDinero2){
  return  "Your fiefs develop as time goes by, which means an increase in palace expenses. "+
  "Buy cards that can be exchanged for 2 coins or that can produce money (Merchants,"+
  " Sellers of Enum.Material...) you only have "+ai_ContaCartasDinero2+") "+
  "to continue your development comfortably.";
    }

    public final String GUIA_COMPRA_CIMIENTOS(){
  return  "Be careful, sections of the foundation are disappearing and you have bought just a few (on none at all).";
    }

    public final String GUIA_COMPRA_MAESTROS_N_2_NO_BURGO(){
  return  "The cathedral enters its final phase of construction, you'll need level 2"+
  " masters but you don't have level 2 fiefs where they can stay. You should build"+
  " at least one for them.";
    }

    public final String GUIA_COMPRA_MAESTROS_N_2(){
  return  "The cathedral enters its final phase of construction. You already have at"+
  " least one level 2 fief but you don't have a level 2 master. You need 2 grains and"+
  " a few coins to buy one.";
    }

    public final String GUIA_AYUDASTE_POCO(){
  return "You haven't helped enough with the foundations and the main aisle. You should"+
  " make an effort or you won't be able to win the game.";
    }

    public final String GUIA_COMPRA_NAVES(){
  return  "Sections of the main aisle are disappearing and you haven't scored enough"+
  " points with the cathedral.<br>"+
          "Buy sections of the main aisle before they disappear.";
    }

    public final String GUIA_POCAS_CARTAS(int ai_Cartas){
  return  "TOO FEW CARDS (" +ai_Cartas+ ").<br>If you don't buy more vassals, your deck "+
  "won't grow and the Tax Collector will appear a little to often.";
    }

    public final String GUIA_POCAS_CARTAS_2(int ai_Cartas){
  return "TOO FEW CARDS (" +ai_Cartas+ ").<br>If you don't buy more vassals, your deck"+
  " won't grow and the Tax Collector may prevent you from scoring the last victory points.";
    }

    public final String GUIA_MUCHAS_CARTAS_SIN_DINERO(int ai_CartasSinIngresos, int ai_TotalCartas){
  // Both counts are printed as plain digits in an "x out of y" phrase. For example, (6, 15) gives
  // "You have too many cards (6 out of 15)". The method does not check that the first count is at
  // most the second.
  return  "TOO MANY CARDS THAT PROVIDE NO MONEY.<br>You have too many cards ("+
  ai_CartasSinIngresos +" out of "+ ai_TotalCartas +") with no income and that don't "+
  "produce coins.<br>You should upgrade the Priest or use this card to excommunicate some vassals.";
    }

    public final String GUIA_MUCHAS_CARTAS_SIN_DINERO_2(int ai_CartasSinIngresos, int ai_TotalCartas){
  return  "MANY CARDS THAT PROVIDE NO MONEY.<br>You have too many cards ("+
  ai_CartasSinIngresos +" out of "+ ai_TotalCartas +") with no income and that don't "+
  "produce coins<br>You may have money problems.<br>"+
          "Remember that you can use the Priest to excommunicate (destroy) cards from the discard pile.";
    }

    public final String GUIA_POCAS_ACCIONES(int ai_CartasCortanAccion, int ai_Cartas2Pilas) {
  // Two independent counts, both printed as plain digits. For example, (4, 1) gives "Too many
  // cards(4) of influence limit your actions and  too few (1) give you to 2 influence actions.".
  return  "TOO FEW ACTIONS.<br>Too many cards(" +ai_CartasCortanAccion+") of influence limit "+
  "your actions and " +" too few (" +ai_Cartas2Pilas+") give you to 2 influence actions."+
  "<br>You may have problems to play all the actions in your hand.";
    }




    /**
     * Static, so it can be called as ENG.singularPlural without an instance. Every count-based
     * phrase in this class goes through it, directly or through a wrapper.
     */
    public static final String singularPlural(int ai_Cantidad, String ai_ElementoSingular)
    {
     String add;
      // A count of exactly 1 skips all inflection and keeps the noun as passed, so (1, "copy")
      // gives "1 copy". Zero and negative counts take the plural like any other value: (0, "coin")
      // gives "0 coins".
      if (ai_Cantidad == 1) add = "";
      else {
       String strAux;
       // This line is reached only when the count is not 1. A null noun throws
       // NullPointerException here, whereas with a count of 1 it is concatenated as the text
       // "null".
       strAux=ai_ElementoSingular.toLowerCase();
               // The ending is tested on a lower-cased copy, so "BOX" and "box" both take "es".
               // The suffix is still appended to the noun as passed, so "BOX" becomes "BOXes". The
               // test is on the end of the whole string, so only the last word of a phrase is
               // inflected: (2,"new master") gives "2 new masters". Only the endings sh, ch, s, x
               // and z get "es", a consonant and y becomes "ies" ("copy" gives "copies"), and
               // every other ending gets a plain "s".
               if(strAux.endsWith("sh") == true) add = "es";
          else if(strAux.endsWith("ch") == true) add = "es";
          else if(strAux.endsWith("s") == true) add = "es";
          else if(strAux.endsWith("x") == true) add = "es";
          else if(strAux.endsWith("z") == true) add = "es";
          else if(strAux.matches(".*[^aeiou]y")) {
           // The y is removed from the noun as passed, not from the lower-cased copy, so the case
           // of the other letters is kept: "COPY" becomes "COP" plus "ies". matches() must cover
           // the whole string, so "DAY", whose lower-cased copy has a vowel before the y, takes
           // the plain "s" branch and gives "DAYs".
           ai_ElementoSingular = ai_ElementoSingular.substring(0, ai_ElementoSingular.length()-1);
           add = "ies"; }
          else add = "s"; }
       // The int is joined to the noun by plain string concatenation with one space and no digit
       // grouping. For example, (12000, "coin") gives "12000 coins".
       return ai_Cantidad+" "+ai_ElementoSingular+add;
    }
}
