/*
 * Declares the text the program can request, as abstract methods that every concrete implementing
 * class must supply. LANG keeps one implementation in a static field. Its reset() stores an ESP or
 * an ENG depending on GlobalSettings.isSpanish(), and LANG.TXT() creates an ESP when nothing has
 * been stored yet. Callers fetch text through LANG.TXT().METHOD(), so calling reset() again
 * switches language for later calls, while a reference kept from an earlier TXT() call still
 * points at the old instance. Members with parameters receive numbers or strings from the call
 * site to place in the text, and members returning String[] supply a set of choices instead of one
 * message.
 */
package com.selnoro.feudalia.multi_thread.txt;

/**
 * Interface necesario para nuevos lenguajes
 */
public interface TXT {

	// MENÚ
	String YEAR();
	/**
	 * All members are implicitly public and abstract, so a new method added here must be
	 * implemented in ESP and ENG too. Otherwise the assignments of new ESP() and new ENG() to a
	 * TXT field in LANG stop compiling.
	 */
	String CONSEJO();
	String PRESENTACION();
	String ACABAR();
	String CANCELAR();
	String CONTINUAR();
	String SALIR();
	String HECHO();
	String UNDO();

	// GLOBALES
	String ESTACION(int ai_Estacion);
	/**
	 * Receives the raw amount rather than preformatted text, so the implementation decides where
	 * the number goes and can vary the wording with it.
	 */
	String MONEDAS(int ai_Cantidad);
	String CARTAS(int ai_Cantidad);
	String COPIAS(int ai_Cantidad) ;
	/**
	 * MATERIAL and CUBOS_MATERIAL take the material as an int code, and nothing here fixes its
	 * range. The valid values are whatever the implementations and their callers agree on.
	 */
	String MATERIAL(int ai_Material);
	String TIPO_VASALLO(int ai_Tipo, int ai_Cantidad);
	/**
	 * Upper-case CEREAL and mixed-case Cereal are distinct methods because Java names are
	 * case-sensitive. Each implementation must supply both, and the same holds for MADERA/Madera,
	 * BARRO/Barro and MINERAL/Mineral.
	 */
	String CEREAL();
	String MADERA();
	String BARRO();
	String MINERAL();
	String Cereal();
	String Madera();
	String Barro();
	String Mineral();
	String CUBOS(int ai_Cantidad);
	/**
	 * Both ints are positional, material first and quantity second. Swapping them at a call site
	 * still compiles, so the order has to be checked by hand.
	 */
	String CUBOS_MATERIAL(int ai_Material, int ai_Cantidad);
	String PUNTOS(int ai_Puntos);
	String DIFICULTAD_STRING(int ai_Nivel);

	String SELECT_1_DESCARTE_DE_LA_MANO();

	// MENÚS
	String MENUS_1_TIME_1();
	String MENUS_1_TIME_2();
	String MENUS_1_TIME_3();
	/**
	 * Takes a String that the implementation can embed in the message, unlike most members here,
	 * which take only numbers or nothing.
	 */
	String MENUS_1_ULTIMO_PRECONSTRUIDO(String ai_Ultimo);
	String MENUS_1_ESCENARIO_SUPERADO(String ai_Ultimo);
	String MENUS_1_GUIA_PROMPT();
	String MENUS_1_GUIA_AVISO();
	String MENUS_1_GUIA_ADIOS();
	String MENUS_1_HALOS_AVISO();
	String MENUS_LEVEL_UP();
	String MENUS_FIN_JUEGO();
	String MENUS_INTRO_CAMBIA_IDIOMA();
	String MENUS_INTRO_INFO();
	String MENU_SALVAR();

	// TUTORIAL
	String TUTORIAL_WELCOME();
	String TUTORIAL_1_FEUD_1();
	String TUTORIAL_1_FEUD_2();
	String TUTORIAL_1_FEUD_3();
	String TUTORIAL_1_FEUD_4();
	String TUTORIAL_2_CAMPOS_1();
	String TUTORIAL_2_CAMPOS_2();
	String TUTORIAL_2_CAMPOS_3();
	String TUTORIAL_2_CAMPOS_4();
	String TUTORIAL_3_VASA_1();
	String TUTORIAL_3_VASA_2();
	String TUTORIAL_3_VASA_3();
	String TUTORIAL_3_VASA_4();
	String TUTORIAL_4_DINERO_1();
	String TUTORIAL_4_DINERO_2();
	String TUTORIAL_4_DINERO_3();
	String TUTORIAL_4_DINERO_4();
	String TUTORIAL_4_DINERO_5();
	String TUTORIAL_4_DINERO_6();
	String TUTORIAL_5_MAESTROS_1();
	String TUTORIAL_5_MAESTROS_2();
	String TUTORIAL_5_MAESTROS_3();
	String TUTORIAL_6_PVS_1();
	String TUTORIAL_6_PVS_2();
	String TUTORIAL_6_PVS_3();
	/**
	 * Three point values are passed as ints in declared order. Because they share one type, the
	 * compiler cannot catch a caller that mixes them up.
	 */
	String TUTORIAL_6_PVS_4( int ai_PuntosSupE, int ai_PuntosSup, int ai_PuntosInf);
	String TUTORIAL_RESUMEN();
	String TUTORIAL_ADIOS();
	
	// PARTIDA

	String PARTIDA_ESTRATEGA_PROMPT();
	/**
	 * Returns option labels as an array instead of one message. A caller that maps a chosen index
	 * back to an action depends on the element order, so every implementation has to keep that
	 * order consistent with its callers.
	 */
	String [] PARTIDA_ESTRATEGA_OPCIONES();
	String PARTIDA_DESCARTA_HASTA_X( int ai_Cartas );
	String PARTIDA_NUEVO_ROBO( int ai_Robo );
	String PARTIDA_VER_TODAS_CARTAS();
	String PARTIDA_VASALLOS_INICIALES();
	String PARTIDA_MAZO_INICIAL( int aui_Cartas );
	String PARTIDA_MAESTROS_INICIALES();
	String PARTIDA_FIN_PARTIDA( int ai_Razon, String aui_SoloUltimos );
	String PARTIDA_NUEVA_MANO_AVISO();
	String PARTIDA_NUEVA_MANO_AHORRO( int ai_Ahorro );
	String PARTIDA_ABANDONAR();
	
	String PARTIDA_MASTER_1_AVISO_REFRESCO(int ai_Incremento);
	String PARTIDA_MASTER_1_AL_FONDO();
	String PARTIDA_MASTER_1_NUEVO_1();
	String PARTIDA_MASTER_1_NUEVO_2();
	String PARTIDA_MASTER_1_MECENAS_2_FONDO();
	String PARTIDA_MASTER_1_EXCEP_ESTE_SE_VA();
	String PARTIDA_MASTER_1_EXCEP_ESTE_APARECE();
	String PARTIDA_MASTER_1_SELEC_COMPRAR();
	String PARTIDA_MASTER_1_SELEC_OTRO();
	String PARTIDA_MASTER_2_NO_PUEDES_COMPRAR();
	String PARTIDA_MASTER_SELEC_BURGO();
	String PARTIDA_MASTER_RECHAZA_BURGO();
	String PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_MSG();
	String[] PARTIDA_MASTER_QUE_HACER_CON_MAESTRO_OPC();
	String PARTIDA_MASTER_SIN_BURGO();
	String PARTIDA_MASTER_SELEC_BURGO_MOVER();
	/**
	 * The current and maximum values both go in as ints, so the implementation receives the two
	 * numbers to place in one message without the caller building the string.
	 */
	String PARTIDA_PVS_BIEN( int aui_PuntosActual, int aui_Max );
	String PARTIDA_PVS_ALCANZADOS();
	String PARTIDA_ELIGE_MEJORADO();

	/**
	 * Six separate no-argument methods are declared here instead of one method taking a level, so
	 * choosing which one to show is left entirely to the caller.
	 */
	String ESTACION_PV_MUY_MAL();
	String ESTACION_PV_MAL();
	String ESTACION_PV_REGULAR();
	String ESTACION_PV_BIEN();
	String ESTACION_PV_MUY_BIEN();
	String ESTACION_PV_EXCELENTE();
	String ESTACION_OTRO_CONST_CIMIENTOS(int ai_CubosNecesarios);
	String ESTACION_OTRO_CONST_ULTIMO_CIMIENTO();
	String ESTACION_OTRO_CONST_NAVES(int ai_CubosNecesarios);
	String ESTACION_OTRO_CONST_ULTIMA_NAVE();
	String ESTACION_OTRO_CONST_VIDRIERAS(int ai_CubosNecesarios);
	String ESTACION_OTRO_CONST_PLATERIAS(int ai_CubosNecesarios);
	/**
	 * The only ESTACION_OTRO_CONST member with two counts. Cubes needed comes first and
	 * ai_BlancosParaProvocar second, both plain ints.
	 */
	String ESTACION_OTRO_CONST_DEAN(int ai_CubosNecesarios, int ai_BlancosParaProvocar);

	String JUGADOR_AJUSTA_CUBOS(int ai_MaxCubos);
	String JUGADOR_FASE_ENDEREZAR();
	String JUGADOR_FASE_RECAUDADOR();
	String JUGADOR_FASE_PRINCIPAL();
	String JUGADOR_FASE_FINAL();
	String JUGADOR_VER_TU_MAZO(int ai_Tope);
	String JUGADOR_NO_COSTE_ACTIVACION(int ai_TotalNecesario);
	String JUGADOR_RECAUDADOR_NO_AHORA();
	String JUGADOR_ACCION_NO_AHORA();
	String JUGADOR_ESPOSA_CON_QUIEN();
	String JUGADOR_VASALLO_EN_QUE_CAMPO();
	String JUGADOR_VASALLO_NO_CAMPOS_LIBRES();
	String JUGADOR_NO_QUEDA_INFLUENCIA();
	String JUGADOR_ACCION_SOLO_FASE_PRAL();
	String JUGADOR_ACCION_SOLO_FASE_FINAL();

	String PAGOS_NO_TIENES_VIDRIERO();
	String PAGOS_NO_TIENES_PLATERO();
	String PAGOS_NO_TIENES_CARDENAL_DEAN();
	String PAGOS_NO_TIENES_CARDENAL_CANONIGO();
	String PAGOS_PROMPT_DEAN();
	String PAGOS_PROMPT_CANONIGO();
	String PAGOS_OPC_COMPRA_DEAN_PAGA_CON_MEJORADO();
	String PAGOS_OPC_COMPRA_DEAN_PAGA_CON_BASICO();
	String PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_MEJORADO();
	String PAGOS_OPC_COMPRA_CANONIGO_PAGA_CON_BASICO();
	String PAGOS_NO_TIENES_RELIGIOSO_EN_MANO();
	String PAGOS_PROMPT_QUE_PAGAR_CON_CUBO();
	String PAGOS_NO_MAESTROS_NO_BURGOS();
	String PAGOS_NO_MAESTROS_2_NO_BURGOS_2();
	String PAGOS_MAESTROS_2_CON_DESPIDO();
	String PAGOS_PROMPT_CARTA();
	String PAGOS_NO_DINERO(int ai_Necesario);
	String PAGOS_AVISO_SUBIDA_AHORRO(int ai_Ahorro);
	String PAGOS_AVISO_CARTA_A_LA_MANO();
	String PAGOS_AVISO_CARTA_AL_DESCARTE();
	String PAGOS_AVISO_SUBIDA_PVS(int ai_NuevosPVS);
	String PAGOS_AVISO_DESPIDO();
	String PAGOS_AVISO_ABARATO_DINERO(int ai_Abaratamiento);
	/**
	 * Three ints in source material, target material, quantity order. A call with arguments
	 * swapped compiles yet yields the wrong text.
	 */
	String PAGOS_DE_MAT_A_MAT( int ai_De, int ai_A, int ai_Cantidad );
	String PAGOS_QUEDAN_CAMBIOS(int ai_Cantidad);
	String PAGOS_COSTE_FINAL_MONEDAS(int ai_Monedas);
	

	String AREA_COSTE_CUBOS_PROMPT( int ai_Materiales );
	String AREA_COSTE_CANCELAR();
	String AREA_DRAFT_FEUDOS_PROMPT();
	String AREA_DRAFT_FEUDOS_ACABE();
	String AREA_DRAFT_FEUDOS_CEREAL_NIVEL_FACIL();
	String AREA_DRAFT_FEUDOS_JUGAR_2_MINERALES();

	/**
	 * Like the other array-returning members, the position of each element is part of the contract
	 * that callers comparing a selected index rely on.
	 */
	String [] SI_NO();
	String MASTER_DEF_WARNING_FASE();

	/**Predeterminados*/
	String ROBO_EXAMINA(int ai_Cartas);
	String ROBO_EXAMINA_TE_QUEDAS();
	String ROBA_1_Y_2_ACCIONES();
	String SOLO_2_ACCIONES();
	String ROBA_1();
	String GANA_Y_ROBA_1( int ai_Influencia );
	String SELECT_FEUDO_DEJAR_CUBO();
	
	/**Tags para Vasallos*/
	String RECAUDADOR_BYE();
	String RECAUDADOR_PAGA_CUBO_FEUDO(int ai_ValorEsposa);
	String RECAUDADOR_PAGA_MONEDA_MANO(int ai_ValorEsposa);
	String RECAUDADOR_GOURMET_PREGUNTA(int ai_Puntos);
	String RECAUDADOR_GOURMET_EJECUTA(int ai_Cubos);
	String RECAUDADOR_VA_PRIMERO();
	String CURA_DESPERDICIADO();
	String CURA_EXCOMULGAR();
	String CAPATAZ();
	String EXPLOTADOR(int ai_Puntos);
	String GRAN_MASON_1(int ai_MaxPuntos, int ai_MaxFeudos);
	String GRAN_MASON_2(int ai_Cercanos,  int ai_MaxCubos);
	String PEQUENO_MERCADER_PROMPT();
	String PEQUENO_MERCADER_CUBO();
	String PROCURADOR_NO_DINERO();
	String PROCURADOR_CUBO_PROMPT(int ai_Maximo, int ai_Ahorro);
	String SABIO_PROMPT();
	String SABIO_DONDE_ESTABA();
	String SABIO_BAJO_MAZO();
	String SANTON_PROMPT();
	String SANTON_SOLO_ESPOSA_O_AMBAS();
	String[] SANTON_SOLO_ESPOSA_O_AMBAS_OPCIONES();
	String SEDUCTORA_PROMPT_CAMPO();
	String SEDUCTORA_NO_CAMPO();
	String SEDUCTORA_CARTA_NO_CAMPO();
	String SEDUCTORA_PROMPT_DESCARTE(int ai_Maximo);
	
	/**Tags para Mejorados*/
	String VALEDOR_1();
	String VALEDOR_2(int ai_MaxCubos, int ai_Acciones);
	String MERCADER_SELECC_CUBO(int ai_QueVendes);
	String MERCADER_CANCELA_1_CAMBIO();
	String MERCADER_MINERAL_CUESTA_1();
	String CAMBIAR_POR(int ai_MaxCambios);
	String MERCADER_NO_CAMBIO_MINERAL();
	String MERCADER_NO_CAMBIO_CEREAL();
	String MERCADER_PROMPT();
	String VENDEDOR_SELECC_CUBO(int ai_QueVendes);
	String VENDEDOR_CANCELA_1_VENTA();
	String VENDEDOR_VENTA_NO_CUBOS(int ai_PuntosAcciones);

	
	/**Tags para otros ordinarios*/
	String EST_VAGO_PROMPT();
	String EST_VAGO_SI_NO();
	String EST_VAGO_ERROR();
	String PESCADOR_ROBA_RECAUDADOR();
	String PESCADOR_NO_PESCA();
	String PESCADOR_PESCA_NORMAL();
	String PESCADOR_PESCA_2_MONEDAS_O_MAS( int ai_Ganancia );
	
	
	String MAIN_ACTION_COMPRA_VASALLO();
	String MAIN_ACTION_COMPRA_MAESTRO();

	String MASTER_CHAMBELAN_PROMPT();
	/**
	 * Three ints in the order ai_Oferta, ai_Normal, ai_Abjo. The implementation gets both the
	 * offered and the normal value rather than only their difference.
	 */
	String MASTER_BEATA_ABARATA(int ai_Oferta, int ai_Normal, int ai_Abjo);
	String MASTER_MAS_X_MONEDAS(int ai_Monedas);
	String MASTER_QUE_QUIERES_HACER();
	String MASTER_APRENDIZ_ABARATA(int ai_Oferta, int ai_Normal);
	String MASTER_APRENDIZ_DESCARTA();	
	String[] MASTER_OPCIONES();
	String MASTER_BUFON_PROMPT();
	String MASTER_BUFON_LIBERA();
	String MASTER_GANA_CUBOS_BLANCOS(int ai_Blancos);
	String MASTER_PIERDE_CUBOS_BLANCOS( int ai_Blancos );
	String MASTER_MECENAS_ABARATA(int ai_PuntosMecenas, int ai_RebajaDinero);
	String MASTER_ORDENADOR_PROMPT();
	String[] MASTER_ORDENADOR_OPCIONES();
	String MASTER_ORDENADOR_COSTE_ACTUAL( int ai_Coste, int ai_Cubos );
	String MASTER_ORDENADOR_CANCEL();

	
	/**Efectos para los Maestros*/
	String MASTER_ALBANIL_TAP_WARNING();	
	String MASTER_ALBANIL_ABARATA(int ai_Cantidad, int ai_Descuento);
	String MASTER_APAREJADOR();
	String MASTER_APAREJADOR_ABARATA(int ai_Cantidad, int ai_Descuento);
	
	String MASTER_ARQUITECTO();
	String MASTER_ARQUITECTO_ABARATA( int ai_Descuento, int ai_Maximo );
	/**
	 * Takes three ints. MASTER_CORTADOR_BLOQUES_ABARATA below takes the last two, phase count and
	 * maximum discount, in the same relative order.
	 */
	String MASTER_ARQUITECTO_3_ABARATA( int ai_Descuento, int ai_CuantasFases, int ai_MaxDescuento );
	String MASTER_CORTADOR_BLOQUES_ABARATA( int aui_CuantasFases, int ai_MaxDescuento );	
	String MASTER_BANDIDO_WARNING();	
	String MASTER_BUSCADOR_SETAS_WARNING();	
	String MASTER_BUSCADOR_SETAS_PROMPT();	
	String MASTER_CABANA_WARNING();	
	String MASTER_CABANA_WARNING_2();	
	String MASTER_CABANA_PROMPT();	
	String MASTER_CARPINTERO_OBRA_WARNING();	
	String MASTER_CARPINTERO_OBRA_PROMPT();	
	/**
	 * With four ints this member has the most parameters in the interface. Since all share one
	 * type, getting the argument order right is the caller's job.
	 */
	String MASTER_CARPINTERO_OBRA_ABARATA( int ai_Descuento, int ai_Maximo, int ai_Establecidas, int ai_Fases );
	String MASTER_COCEDOR_LADRILLOS_WARNING();	
	String MASTER_COCEDOR_LADRILLOS_PROMPT();	
	String MASTER_COMADRONA_WARNING();	
	String MASTER_COMADRONA_PROMPT();
	String[] MASTER_COMADRONA_OPCIONES();		
	String MASTER_COMPRADOR_MATERIAL_PROMPT();
	String MASTER_CONDE_PROMPT();
	String MASTER_CRIADOR_CERDOS_CEBAR( int ai_Coste );
	String MASTER_CRIADOR_CERDOS_SACRIFICAR( int ai_Ganancia );	
	String MASTER_CRIADOR_CERDOS_WARNING();	
	String MASTER_ESPECULADOR_GRANO_CHOICE();
	String[] MASTER_ESPECULADOR_GRANO_CHOICES();
	String MASTER_ESPECULADOR_GRANO_WARNING();	
	
	/**
	 * The state arrives as an int, so a single method covers every state value the implementation
	 * handles, instead of one method per state.
	 */
	String MASTER_ESPECULADOR_GRANO_PROMPT( int ai_Estado );
	String MASTER_ESPECULADOR_GRANO_OPC_CEREAL();
	String MASTER_ESPECULADOR_GRANO_OPC_MONEDA();
	
	String MASTER_FLAUTISTA_WARNING();	
	String MASTER_FLAUTISTA_PROMPT();	
	String[] MASTER_FLAUTISTA_OPCIONES();	
	String MASTER_MAESTRO_GREMIAL_WARNING();	
	String MASTER_REFORESTADOR_WARNING();	
	String MASTER_SEMBRADOR_WARNING();	
	String MASTER_SEMBRADOR_PROMPT();	
	String MASTER_SEMBRADOR_CRECE_CEREAL();	
	String MASTER_SEMBRADOR_CRECE_MADERA();	
	String MASTER_SOLO_USABLE_EN_FASE_FINAL();	
	String MASTER_TALLADOR_SIN_GARGOLAS();	
	String MASTER_TALLADOR_PROMPT();	
	String MASTER_LADRILLERO_WARNING();	
	/**
	 * The MADERA and MINERAL variants share the same two-int shape. The caller picks the variant
	 * by material instead of passing a material code.
	 */
	String MASTER_LADRILLERO_ABARATA_MADERA(int ai_Coste, int ai_OtroCoste);
	String MASTER_LADRILLERO_ABARATA_MINERAL(int ai_Coste, int ai_OtroCoste);
	String MASTER_LADRILLERO_PROMPT();	
	
	String MENU_DIFICULTAD();
	String MENU_PRAL_JUGAR();
	String MENU_PRAL_INSTRUCCIONES();
	String MENU_PRAL_AGRADECIMIENTOS();
	String MENU_PRAL_AJUSTES();
	String MENU_PRAL_SALIR();
	String MENU_SETTINGS_SFX();
	String MENU_SETTINGS_PROMPT_IMPRESCINDIBLES();
	String MENU_SETTINGS_GUIA();
	String MENU_SETTINGS_AYUDA_CONTEXTUAL();
	String MENU_SETTINGS_MENU_PRAL();
	
	
	// POPUP
	String POPUP_BTN_EXIT();
	String POPUP_BTN_EXIT_WINDOW();
	String POPUP_BTN_ZOOM_IN();
	String POPUP_BTN_SCROLL();
	
	
	String POPUP_CONTA_SUMINISTRO();
	String POPUP_COMPRA_CUBOS_ROJO();
	String POPUP_COMPRA_CIMIENTOS();
	String POPUP_COMPRA_NAVE();
	/**
	 * POPUP_INGRESOS_MAS_DE_0 takes the amount while POPUP_INGRESOS_0 takes none, so the caller
	 * must test the value and call the matching one.
	 */
	String POPUP_INGRESOS_MAS_DE_0( int ai_Ingresos );
	String POPUP_INGRESOS_0();
	String POPUP_ACCION_CAMPO();
	String POPUP_ACCION_CAMPO_Y_PONERLO();
	String POPUP_ACCION_CAMPO_PRODUCIRA();
	String POPUP_MERCADER();
	String POPUP_VENDEDOR();
	String POPUP_N_ACCIONES();
	String POPUP_1_ACCION();
	String POPUP_DE_INFLUENCIA();
	String POPUP_ACCION_CON_MAS();
	String POPUP_ACCION_CON_PILAS();
	String POPUP_RECAUDADOR();
	/**
	 * The cost comes in already as a String, unlike the int costs elsewhere, so its formatting
	 * happens at the call site. POPUP_COSTE_COMPRA_MAESTRO works the same way.
	 */
	String POPUP_COSTE_COMPRA_VASALLO( String ai_Coste );
	String POPUP_COSTE_VASALLO_YA_COMPRADO();
	String POPUP_COSTE_COMPRA_MAESTRO( String ai_Coste );
	String POPUP_COSTE_MAESTRO_YA_COMPRADO();
	String POPUP_QUE_HAY_QUE_DESTRUIR();
	String POPUP_ESTE_VASALLO_ES_UN();
	String POPUP_Y();
	String POPUP_BTN_COMPRA_VASALLO();
	String POPUP_BTN_COMPRA_MAESTRO_1();
	String POPUP_BTN_COMPRA_CATEDERAL();
	String POPUP_BTN_FIN_TURNO();
	String POPUP_BTN_FASE_FINAL();
	String POPUP_AREA_ROBO();
	String POPUP_AREA_DESCARTE();
	String POPUP_AREA_ACCION();
	String POPUP_AREA_CUBO_BLANCO();
	String POPUP_AREA_CUBO_ROJO();
	String POPUP_AREA_PVS_FEUDOS();
	String POPUP_AREA_SIG_SUBIDA();
	String POPUP_ESCALA_DINERO();
	String POPUP_ANO_ACTUAL();
	String POPUP_ANO_TOPE();
	String POPUP_ESTACION();
	String POPUP_AREA_DESCONOCIDA();
	String POPUP_FEUDO_CAMPO(int ai_CambiosGratis);
	String POPUP_FEUDO_BURGO(int ai_CambiosGratis);
	String POPUP_FEUDO_MEJORAR_YA_2();
	/**
	 * Takes a level number together with a name String, the only popup member combining an int and
	 * a String.
	 */
	String POPUP_FEUDO_MEJORAR(int ai_Nivel, String ai_Nombre);
	String POPUP_FEUDO_AREA_PVS(int ai_Puntos, int ai_Max);
	/**
	 * POPUP_FEUDO_N_CUBOS and POPUP_FEUDO_1_CUBO take no count. The caller chooses between them
	 * itself, as with POPUP_N_ACCIONES and POPUP_1_ACCION.
	 */
	String POPUP_FEUDO_N_CUBOS();
	String POPUP_FEUDO_1_CUBO();
	String POPUP_MAESTRO_TAPEABLE();
	String POPUP_MAESTRO_CONTINUO();
	String POPUP_MAESTRO_NIVEL( int ai_Nivel );
	String POPUP_MAESTRO_CUALQUIER_BURGO();
	String POPUP_MAESTRO_BURGO_ESPECIFICO( int ai_Burgo );
	String POPUP_MAESTRO_YA_COMPRADO();


	// GUIA
	String GUIA_POCOS_MEJORADOS( int ai_Concrecion );

	String GUIA_DEMASIADOS_MEJOR_1_TIPO( int ai_Concrecion );

	/**
	 * Returns an array yet takes no parameters, so its content can differ only between
	 * implementations, never with values from the caller.
	 */
	String[] GUIA_PRIMER_BURGO();

	String GUIA_POCOS_BURGOS();

	String GUIA_SUBE_A_NIVEL_2();

	String GUIA_COMPRA_MAS_CARTAS( int ai_Concrecion );

	String GUIA_COMPRA_CIMIENTOS();

	String GUIA_COMPRA_MAESTROS_N_2_NO_BURGO();

	String GUIA_COMPRA_MAESTROS_N_2();

	String GUIA_AYUDASTE_POCO();

	String GUIA_COMPRA_NAVES();

	String GUIA_POCAS_CARTAS( int ai_Concrecion );

	String GUIA_POCAS_CARTAS_2( int ai_Concrecion );

	String GUIA_MUCHAS_CARTAS_SIN_DINERO( int ai_Cartas, int ai_Monedas );

	/**
	 * Separate from GUIA_MUCHAS_CARTAS_SIN_DINERO rather than an overload. It takes a guide level
	 * and a copy count instead of cards and coins, and each method is implemented on its own.
	 */
	String GUIA_MUCHAS_CARTAS_SIN_DINERO_2( int ai_NivelGuia, int ai_Copias );

	/**
	 * Takes actions first, then ai_Concrecion. Every GUIA member that accepts ai_Concrecion has it
	 * as its last or only parameter.
	 */
	String GUIA_POCAS_ACCIONES( int ai_Acciones, int ai_Concrecion );
}
