/*
 * Tracks the game calendar as a counter of turns, one per season and four per year, for a game of
 * 9, 10 or 11 years. When built, it fills a table with one cathedral action for each turn by
 * shuffling four fixed phase tables, picked by game length, into consecutive blocks of years.
 * Calling incrContadorTurno advances the counter, and getAccionTurno reads that turn's action.
 * procesaInicioTurnoExtraeCatedral applies the action to a Catedral. The score bands map victory
 * points, less a handicap, to six ratings through a five-entry threshold array.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.ArrayListUtils;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;

public class Estaciones {

	public final static int ANOS_9=9;
	public final static int ANOS_10=10;
	public final static int ANOS_11=11;
	
	/**
	 * Indexed by turn counter modulo 4, so the order must match the season order used by
	 * getEstacionIndex and the phase table rows.
	 */
	public final static String[] ESTACIONES_ATLAS_ID={"Primavera","Verano","Otono","Invierno"};
	
	private int m_AnosFinPartida;
	
	/**
	 * Zero-based turn number; year and season are both derived from it.
	 */
	private int m_ContadorTurnoActual;
	
	public final static int CATEDRAL_NADA=0;
	public final static int CATEDRAL_CIM_NAVE=1;
	public final static int CATEDRAL_VIDRIERAS=2;
	public final static int CATEDRAL_PLATERIAS=3;
	public final static int CATEDRAL_DEAN=4;
	
	public String getTurnoString(){
		
		// Capitalises only the first character of the localised year word and adds the one-based
		// year, e.g. counter 5 gives year 2 and season index 1.
		String str=LANG.TXT().YEAR();
		str=str.substring(0, 1).toUpperCase()+str.substring(1);
		return str+" "+(getAnoIndex()+1)+", "+getEstacionString();
		
	}
	
	public int getTurnoActual(){
		return m_ContadorTurnoActual;
	}
	
	public int getEstacionIndex(){
		return m_ContadorTurnoActual%4;
	}
	
	public String getEstacionString(){
		return LANG.TXT().ESTACION(getEstacionIndex());
	}
	
	public int getAnoIndex(){
		return m_ContadorTurnoActual/4;
	}
	
	public String getTurnoAtlasIdEstacion(){
		return ESTACIONES_ATLAS_ID[m_ContadorTurnoActual%4];
	}
	
	public boolean yaSeJugoUltimoTurno(){
		// True once the counter reaches years*4, e.g. 36 for a 9-year game, one past the last
		// valid index of m_AccionTurno.
		return m_ContadorTurnoActual>((m_AnosFinPartida*4)-1);
	}
	
	public int getAnosFinPartida(){
		return m_AnosFinPartida;
	}
	
	public int getAccionTurno(){
		// Only valid while yaSeJugoUltimoTurno() is false; past that the counter indexes beyond
		// the action table.
		return m_AccionTurno[m_ContadorTurnoActual];
	}
	
	/** Baremos: puntuacion de 0 a 5 segun los PVs menos el handicap.
	 * - Muy mal
	 * - Mal
	 * - Regular
	 * - Bien
	 * - Muy bien
	 * - Excelente
	 */
	
	public int getBaremacion(int ai_PVs, int ai_Handicap){
		int r;
		// The handicap is subtracted first, and the net total is compared with
		// m_Calificacion[0..4], which must hold at least five ascending thresholds; e.g. net 17
		// with 17 above [2] but not above [3] rates 3.
		ai_PVs-=ai_Handicap;
		if(ai_PVs<=m_Calificacion[0]) r=0;
		else if(ai_PVs<=m_Calificacion[1]) r=1;
		else if(ai_PVs<=m_Calificacion[2]) r=2;
		else if(ai_PVs<=m_Calificacion[3]) r=3;
		else if(ai_PVs<=m_Calificacion[4]) r=4;
		else r=5;
		return r;
	}
	
	public String getBaremacionStringFromBaremacion(int ai_Baremacion){
		if(ai_Baremacion==0) return LANG.TXT().ESTACION_PV_MUY_MAL();
		else if(ai_Baremacion==1) return LANG.TXT().ESTACION_PV_MAL();
		else if(ai_Baremacion==2) return LANG.TXT().ESTACION_PV_REGULAR();
		else if(ai_Baremacion==3) return LANG.TXT().ESTACION_PV_BIEN();
		else if(ai_Baremacion==4) return LANG.TXT().ESTACION_PV_MUY_BIEN();
		else return LANG.TXT().ESTACION_PV_EXCELENTE();
	}
	
	public String getBaremacionStringFromPVs(int ai_PVs, int ai_Handicap){
		return getBaremacionStringFromBaremacion(getBaremacion(ai_PVs, ai_Handicap));
	}
	
	public int getPVsPara_PUNTUACION_BIEN(int ai_Handicap){
		// The highest raw total that still rates 3: at m_Calificacion[3]+handicap the net equals
		// threshold [3], and one point more rates 4.
		return m_Calificacion[3]+ai_Handicap;
	}
	
	/**
	 * Rows are the four seasons in ESTACIONES_ATLAS_ID order; each column is one year of the
	 * phase, so a row's length is the phase length in years.
	 */
	private static final int[][] ESTACION_FASE_I_NORMAL={{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_NADA}
																,{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_NADA}
																,{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_CIM_NAVE}};
																
																
	private static final int[][] ESTACION_FASE_II_NORMAL={{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_NADA}
																,{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_CIM_NAVE}};
																
	private static final int[][] ESTACION_FASE_I_APRENDIZAJE={{CATEDRAL_NADA,CATEDRAL_NADA}
																,{CATEDRAL_NADA,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_NADA}
																,{CATEDRAL_NADA,CATEDRAL_CIM_NAVE}};
																
	private static final int[][] ESTACION_FASE_II_APRENDIZAJE={{CATEDRAL_NADA,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_NADA}
																,{CATEDRAL_NADA,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_CIM_NAVE}};
																
																																																		
																
	private static final int[][] ESTACION_FASE_III={{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_CIM_NAVE,CATEDRAL_CIM_NAVE}
																,{CATEDRAL_NADA,CATEDRAL_NADA,CATEDRAL_CIM_NAVE}};
																
	private static final int[][] ESTACION_FASE_IV={{CATEDRAL_NADA,CATEDRAL_PLATERIAS}
																,{CATEDRAL_NADA,CATEDRAL_DEAN}
																,{CATEDRAL_NADA,CATEDRAL_VIDRIERAS}
																,{CATEDRAL_NADA,CATEDRAL_NADA}};
																

	/**
	 * One CATEDRAL_* action per turn, years*4 entries, filled once by _init.
	 */
	private int[] m_AccionTurno;
	
	/**
	 * Score thresholds, kept as the array passed in rather than a copy.
	 */
	private int m_Calificacion[];

	
	public Estaciones(int ai_ModoAnos) throws FeudaliaException {
	
		// Uses the standard scoring thresholds from EnumF.Calificacion.
		_init(ai_ModoAnos,EnumF.Calificacion.CALIFICACION_BAREMO_ESTANDAR);
	
	}
		
	public Estaciones(int ai_ModoAnos, int[] ai_BaremoCalificacion) throws FeudaliaException {

		_init(ai_ModoAnos,ai_BaremoCalificacion);
		
	}					

	
	private void _init(int ai_ModoAnos, int[] ai_BaremoCalificacion) throws FeudaliaException{
	
	
		if(!(ai_ModoAnos==ANOS_9 || ai_ModoAnos==ANOS_10 || ai_ModoAnos==ANOS_11)){
			throw new FeudaliaException("Valor modo a\ufffdos "+ai_ModoAnos+" incorrecto");
		}
		m_AnosFinPartida=ai_ModoAnos;
		m_Calificacion=ai_BaremoCalificacion;
		
		m_ContadorTurnoActual=0;
		
		// Phase lengths add up to the game length: 9 years is 2+2+3+2, 10 is 3+2+3+2 and 11 is
		// 3+3+3+2, so every slot is filled.
		m_AccionTurno=new int[m_AnosFinPartida*4];
		
		int[][] faseAux;
		int comFase=0;
		faseAux=(m_AnosFinPartida==ANOS_9)?ESTACION_FASE_I_APRENDIZAJE:ESTACION_FASE_I_NORMAL;
		
		for(int estacion=0; estacion<4; estacion++){
			llenaEstacionFase(comFase,faseAux[estacion]);
			comFase++;
		}
		
		comFase+=(faseAux[0].length-1)*4;

		faseAux=(m_AnosFinPartida==ANOS_11)?ESTACION_FASE_II_NORMAL:ESTACION_FASE_II_APRENDIZAJE;

		for(int estacion=0; estacion<4; estacion++){
			llenaEstacionFase(comFase,faseAux[estacion]);
			comFase++;
		}
		
		comFase+=(faseAux[0].length-1)*4;
		
		faseAux=ESTACION_FASE_III;
		
		for(int estacion=0; estacion<4; estacion++){
			llenaEstacionFase(comFase,faseAux[estacion]);
			comFase++;
		}

		comFase+=(faseAux[0].length-1)*4;
		
		faseAux=ESTACION_FASE_IV;
		
		for(int estacion=0; estacion<4; estacion++){
			llenaEstacionFase(comFase,faseAux[estacion]);
			comFase++;
		}
		
	}	

	
	/**
	 * Writes one season's row across consecutive years of a phase: entry i lands at start+i*4, so
	 * spring of a phase starting at 12 fills 12, 16, ...
	 */
	private int llenaEstacionFase(int ai_IndexComEstacion,int[] ai_Estacion){
		
		ArrayList<Integer> reordenado;
		ArrayList<Integer> v;
		
		// Creamos un array con el orden natural.
		v=new ArrayList<Integer>();
		for(int i=0; i<ai_Estacion.length; i++){
			v.add(ai_Estacion[i]);
		}
		
		// Lo desordenamos y rellenamos el array principal.
		reordenado=ArrayListUtils.randomRemove(v,v.size());
		for(int i=0;i<reordenado.size();i++){
			int valor=reordenado.get(i);
			// Stepping by 4 keeps every value in the same season column while moving one year
			// forward.
			m_AccionTurno[ai_IndexComEstacion+(i*4)]=valor;										
		}
		
		return ai_Estacion.length;
	}

	public void incrContadorTurno(){
		m_ContadorTurnoActual++;
	}
	
	
	/**
	 * Comprob la acci\ufffdn a realizar este a\ufffdo y procesa el extraer o no una "varenga"
	 * [extrae] y darle la informaci\ufffdn de vuelta al cliente.
	 * @param catedral, objeto de la catedral del jugador activo.
	 * @return Pareja de valores [mensaje en cadena, id ikono], si procede, o null si no procede.
	 * @throws FeudaliaException, en caso de que algo vaya muy muy mal (no suele haber error).
	 */
	
	String[] procesaInicioTurnoExtraeCatedral(Catedral catedral) throws FeudaliaException{

		
		// Foundation pieces are taken before main naves; a CIM_NAVE turn removes naves only once
		// foundations reach zero.
		if(getAccionTurno()==CATEDRAL_CIM_NAVE
			&& catedral.getCimientos()>0){

			//extrae cimientos.
			catedral.extraeCimiento();
			
			if(catedral.getCimientos()>0){
				// The icon id is the second element; when the last piece of a stage is taken, it
				// switches to the next stage's icon.
				return new String[]{LANG.TXT().ESTACION_OTRO_CONST_CIMIENTOS(catedral.getCimientos())
				, "CatedralCimientos"};
			}else{
				return new String[]{LANG.TXT().ESTACION_OTRO_CONST_ULTIMO_CIMIENTO()
					, "CatedralNave"};
			}
			
		}else if(getAccionTurno()==CATEDRAL_CIM_NAVE
				&& catedral.getNavesPrincipales()>0){

				//extrae nave.
				catedral.extraeNavePrincipal();
				
				if(catedral.getNavesPrincipales()>0){
					return new String[]{LANG.TXT().ESTACION_OTRO_CONST_NAVES(catedral.getNavesPrincipales())
					, "CatedralNave"};
				}else{
					return new String[]{LANG.TXT().ESTACION_OTRO_CONST_ULTIMA_NAVE()
						, "CatedralCardenal"};
				}
				
		}else if(getAccionTurno()==CATEDRAL_DEAN
				&& catedral.getDeanes()>0){

				catedral.extraeDean();
				
				return new String[]{LANG.TXT().ESTACION_OTRO_CONST_DEAN(catedral.getDeanes(),catedral.getCanonigos())
				, "CatedralCardenal"};
				
			}else if(getAccionTurno()==CATEDRAL_PLATERIAS
				&& catedral.getPlaterias()>0){

				catedral.extraePlateria();
				
				return new String[]{LANG.TXT().ESTACION_OTRO_CONST_PLATERIAS(catedral.getPlaterias())
					, "CatedralPlatero"};
			
			}else if(getAccionTurno()==CATEDRAL_VIDRIERAS
					&& catedral.getVidrieras()>0){

					catedral.extraeVidriera();
					
					return new String[]{LANG.TXT().ESTACION_OTRO_CONST_VIDRIERAS(catedral.getVidrieras()),
							"CatedralVidriero"};

			}else{
				
			// Es normal que muchos turnos caiga aqu\ufffd.
			return null;
			
		}
		
	}

}
