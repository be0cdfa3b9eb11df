/*
 * Models one player's fief of a given material type, upgraded through levels 0, 1 and 2. Each
 * level swaps in the cost for the next upgrade and adds fields and burgs to fixed two-slot arrays,
 * with counters telling how many slots are in use. It stores raw material cubes for four types,
 * and its queries aggregate cards and masters by looping over the active fields and burgs. Victory
 * points, wall value, the slot locator and the render snapshot all derive from the level.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.kinematics.KinematicRefreshStaticData;
import com.selnoro.feudalia.logic_thread.cardCommon.CardDef;
import com.selnoro.feudalia.logic_thread.cardCommon.Coste;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.multi_thread.LogicCardBound;

import java.util.ArrayList;
import java.util.Arrays;

public class FeudDef extends CardDef {

	private Coste m_Coste;

	private ZonaJugador m_Jugador;
	/**
	 * Values 0 to 3 also index m_MateriaPrima, which addCubos(int) relies on.
	 */
	private final int m_TipoFeudo;//FeudoCereal,FeudoMadera,FeudoBarro,FeudoPiedra
	private final int m_Index;

	private int m_Nivel;

	/**
	 * Cube counts per material type, always four entries.
	 */
	private int[] m_MateriaPrima;
	
	/**
	 * Sized 2 from the start; only the first m_NumeroCampos slots are set.
	 */
	private Campo[] m_Campos;
	private int m_NumeroCampos;
	
	private Burgo[] m_Burgos;
	private int m_NumeroBurgos;
	
	public int getNumeroCampos(){
		return m_NumeroCampos;
	}
	
	public Campo getCampo(int ai_Index){
		// Slots at or beyond getNumeroCampos() may be unset, so callers should stay below that
		// count.
		return m_Campos[ai_Index];
	}

	public Campo getCampoLibre(){
		ArrayList<Campo> v;
		
		v=getCamposLibres();
		
		if(v.size()>0){
			// Returns the lowest-index free field, or null when all are occupied.
			return v.get(0);
		}else{
			return null;
		}
		
		
	}

	
	public ArrayList<Campo> getCamposLibres(){
		ArrayList<Campo> v;
		Campo c;
		v=new ArrayList<Campo>();
		
		for(int i=0; i<getNumeroCampos(); i++){
			c=getCampo(i);
			if(!c.estaOcupado()){
				v.add(c);
			}	
		}

		return v;
	}

	public ArrayList<Campo> getCamposOcupados(){
		ArrayList<Campo> v;
		Campo c;
		v=new ArrayList<Campo>();
		
		for(int i=0; i<getNumeroCampos(); i++){
			c=getCampo(i);
			if(c.estaOcupado()){
				v.add(c);
			}	
		}

		return v;
	}

	
	public ArrayList<Campo> getCamposOcupadosYConCarta(){
		ArrayList<Campo> v;
		Campo c;
		v=new ArrayList<Campo>();
		
		for(int i=0; i<getNumeroCampos(); i++){
			c=getCampo(i);
			// Occupied fields without cards are left out here; getRefreshStataicData reports those
			// separately.
			if(c.estaOcupado() && c.getCuantasCartasEnCampo()>0){
				v.add(c);
			}	
		}

		return v;
	}
	
	public int getNumeroBurgos(){
		return m_NumeroBurgos;
	}
	
	public Burgo getBurgo(int ai_Index){
		return m_Burgos[ai_Index];
	}

	
	public int getTipoFeudo(){
		return m_TipoFeudo;
	}
	
	public boolean esMejorable(){
		// Level 2 is the top; there getCoste() returns null.
		return m_Nivel<2;
	}

	FeudDef(ZonaJugador ai_Jugador, int ai_Index, int ai_TipoFeudo){
		
		m_Jugador=ai_Jugador;
		m_Index=ai_Index;		
		
		m_TipoFeudo=ai_TipoFeudo;
		
		m_MateriaPrima=new int[4];
		Arrays.fill(m_MateriaPrima, 0);
		
		setNivel0();
		
		
	}
	
	
	public ZonaJugador getOwner(){
		return m_Jugador;
	}

	public int getIndex(){
		return m_Index;
	}

	
	@Override
	public Coste getCoste(){
		return m_Coste;
	}
	
	
	void subeNivel(){
		
		// Does nothing to the level at 2, but the owner's saving scale is still recalculated.
		if(m_Nivel==0){
			sube_a_Nivel_1();
		}else if(m_Nivel==1){
			sube_a_Nivel_2();
		}
		
		getOwner().updateEscalaAhorro();
		
	}
	
	
	private void setNivel0(){
		m_Nivel=0;
		
		// Coste que tendr\ufffda para pasar a nivel 1.
		m_Coste=new Coste();
		m_Coste.setMonedas(4);
		m_Coste.setMateriaPrima(1, 3);
		m_Coste.setMateriaPrima(2, 1);
		
		// Un campo.
		m_Campos=new Campo[2];
		m_Campos[0]=new Campo(this,0);
		m_NumeroCampos=1;
		
		// Dos burgos, de momento ninguno en el feudo.
		m_Burgos=new Burgo[2];
		m_NumeroBurgos=0;
		
		
	}

	private void sube_a_Nivel_1(){
		m_Nivel=1;
		
		// Coste que tendr\ufffda para pasar a nivel 2.
		m_Coste=new Coste();
		m_Coste.setMonedas(6);
		m_Coste.setMateriaPrima(3, 3);
		m_Coste.setMateriaPrima(2, 3);

		// Un nuevo burgo.
		// Hay un solo campo todav\ufffda
		m_Burgos[0]=new Burgo(this,0);
		m_NumeroBurgos=1;
		
	}

	private void sube_a_Nivel_2(){
		m_Nivel=2;
		
		// Al pasar a nivel 2 ya no hay coste de mejora.
		m_Coste=null;
		
		// Un nuevo campo y otro burgo.
		m_Campos[1]=new Campo(this,1);
		m_NumeroCampos=2;
		m_Burgos[1]=new Burgo(this,1);
		m_NumeroBurgos=2;
		
	}
	

	
	public int getPVs(){
		
		// Victory points equal the level, 0 to 2.
		return m_Nivel;
		
	}
	
	
	public int getValorMuralla(){
		
		// El feudo de piedra suma uno a la muralla.
		if(m_TipoFeudo==3){
			return m_Nivel+1;
		}else{
			return m_Nivel;
		}
		
	}
	
	
	public static String getSActorTypeId(int ai_TipoFeudo){

		switch(ai_TipoFeudo){
		
			case 0:
				return "FeudoCereal";
				
			case 1:
				return "FeudoMadera";
	
			case 2:
				return "FeudoBarro";
				
			case 3:
				return "FeudoPiedra";			
			
			}
			// Any type outside 0 to 3 falls through to this id.
			return "FeudoDesconocido";
		
	}
	
	@Override
	public String getSActorTypeId(){
		return getSActorTypeId(m_TipoFeudo);
		
	}	
	
	public static String getSActorIdFaceFront(int ai_Nivel){
		return "N_"+ai_Nivel;
	}
	
	@Override
	public String getSActorIdFaceFront(){
		return getSActorIdFaceFront(m_Nivel);
	}

	public static String _getSActorIdFaceBack(){
		return "back";
	}	
	
	@Override
	public String getSActorIdFaceBack(){
		return _getSActorIdFaceBack();
	}
	
	public void addCubos(int ai_TipoCubo, int ai_Cuantos){
		m_MateriaPrima[ai_TipoCubo]+=ai_Cuantos;
	}
	
	public void removeCubos(int ai_TipoCubo, int ai_Cuantos) throws FeudaliaException{
		m_MateriaPrima[ai_TipoCubo]-=ai_Cuantos;
		// Throws FeudaliaException when the resulting count is below zero.
		if(m_MateriaPrima[ai_TipoCubo]<0) throw new FeudaliaException("El recuento de cubos de material de un tipo no puede ser negativo.");
	}
	
	public void addCubos(int ai_Cuantos){
		addCubos(m_TipoFeudo,ai_Cuantos);
	}	
	
	public int getCuantaMateriaPrima(int ai_TipoMaterial){
		return m_MateriaPrima[ai_TipoMaterial];
	}

	public int tieneSoloUnTipoDeMateria(){
		// Returns the index of the only type with cubes, or -1 for none or several; {0,2,0,0}
		// gives 1 and {1,2,0,0} gives -1.
		int r=-1;
		for(int i=0; i<m_MateriaPrima.length; i++){
			
			if(m_MateriaPrima[i]>0){
				if(r!=-1) return -1;
				r=i;
			}
			
		}
		return r;
	}
	
	public int getCuantaMateriaPrima(){
		
		int s=0;
		for(int i=0; i<m_MateriaPrima.length; i++){
			
			s+=m_MateriaPrima[i];
			
		}
		return s;
		
	}
	
public int getCuantasCartasEnCampos(){
		
		int s=0;
		for(int i=0; i<getNumeroCampos(); i++){
			Campo campo=getCampo(i);			
			s+=campo.getCuantasCartasEnCampo();
			
		}
		return s;
		
	}

public ArrayList<VassalDef> cuentaCartas(int ai_FiltroType, int ai_FiltroBM){

	ArrayList<VassalDef> v;

	v=new ArrayList<VassalDef>();
	
	
	for(int i=0; i<getNumeroCampos(); i++){
		Campo campo;
		
		campo=getCampo(i);
		
		ArrayList<VassalDef> vAux;
		
		vAux=campo.cuentaCartas(ai_FiltroType, ai_FiltroBM);
		
		v.addAll(vAux);
		
	}
			
	
	return v;
	
}

/**
 * The cast assumes that any object found for the given class is a MasterDef.
 */
public MasterDef estaEsteMaestroAlojado(Class ai_Clase){
	
	return (MasterDef)algunBurgoAlojaAEsteObjeto(ai_Clase);
	
}

public Object algunBurgoAlojaAEsteObjeto(Class ai_Clase){

	// Burgs are searched in index order and the first non-null match wins.
	for(int indexBurgo=0; indexBurgo<getNumeroBurgos(); indexBurgo++){
		Burgo burgo;
		burgo=getBurgo(indexBurgo);
		Object r=burgo.estaEstaCartaAlojada(ai_Clase);
		if(r!=null){
			return r;
		}
	}
	
	return null;
}

public ArrayList<MasterDef> getMaestros(int ai_FiltroMaestros){

	ArrayList<MasterDef> v;

	v=new ArrayList<MasterDef>();
		
		for(int indexBurgo=0; indexBurgo<getNumeroBurgos(); indexBurgo++){
			Burgo burgo;
			
			burgo=getBurgo(indexBurgo);
			
			ArrayList<MasterDef> vAux;
			
			vAux=burgo.getMaestros(ai_FiltroMaestros);
			
			v.addAll(vAux);
			
		}
		
	return v;
	
}

public int cuentaMaestros(){

	int s=0;
	
	for(int indexBurgo=0; indexBurgo<getNumeroBurgos(); indexBurgo++){
		Burgo burgo;
		burgo=getBurgo(indexBurgo);
		s+=burgo.cuentaMaestros();
	}
	
	return s;
	
}

/**
 * Builds a card binding from type and level alone, without a FeudDef instance.
 */
public static LogicCardBound buildDummyLogicCardBound(int ai_TipoFeudo,int ai_Nivel){
	return new LogicCardBound(EnumF.SImageClassNames.S_FEUDO,new LogicCardBound.IntLogicRef(ai_TipoFeudo),getSActorTypeId(ai_TipoFeudo),getSActorIdFaceFront(ai_Nivel));	
}


public static LogicCardBound buildDummyLogicCardBound(LogicCardBound.IntLogicRef ai_TipoFeudo,int ai_Nivel){
	return new LogicCardBound(EnumF.SImageClassNames.S_FEUDO,ai_TipoFeudo,getSActorTypeId(ai_TipoFeudo.getInt()),getSActorIdFaceFront(ai_Nivel));	
}


public String getSlotLocator(){
	// The locator depends on the level (via getPVs), so it changes after each upgrade.
	return EnumF.SlotIds.getSlotLocatorFeudo(getIndex(), getPVs());
}

/**
 * Datos est\ufffdticos del feudo: PVs, materia prima y campos ocupados sin carta.
 */

public KinematicRefreshStaticData.Feudo getRefreshStataicData(){
	
	int[] material;
	
	material=new int[4];
	for(int m=0; m<4; m++){
		material[m]=getCuantaMateriaPrima(m);
	}
	
	boolean[] renderCampoOcupado;
	
	// Two entries matching the maximum number of fields; unused slots stay false.
	renderCampoOcupado=new boolean[2];
	Arrays.fill(renderCampoOcupado, false);
	
	for(int i=0; i<getNumeroCampos(); i++){
		Campo c;
		c=getCampo(i);
		// Flags fields that are occupied but hold no cards.
		if(c.estaOcupado() && c.getCuantasCartasEnCampo()==0){
			renderCampoOcupado[i]=true;
		}
	}
		
	return new KinematicRefreshStaticData.Feudo(getPVs(),material,renderCampoOcupado);
	
}

}
