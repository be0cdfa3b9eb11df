/*
 * Defines a field vassal whose action sells raw-material cubes from the feud that owns the field,
 * up to two sales. Each pass asks for a cube of any type except 0, removes the cubes that sale
 * costs and credits three coins, all through undo trackers. Resume stops early and keeps finished
 * sales; back undoes every sale and returns false.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalField;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.UndoCubos;
import com.selnoro.feudalia.logic_thread.partida.UndoMonedas;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaMaterial;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;
import java.util.Arrays;

public class Vendedor extends FieldVassalDef {
	public Vendedor(){
		super(2,
			true,//swHaAtrincherado
			1,//numerobanderas
			5,//maxbanderas,
			0,//costeCompra
			1,//puntosFijos
			null);
		
		super.enableField(3, null, 0);
		super.enableField(1, null, 0);
		super.enableField(2, null, 0);
		super.enableField(0, null, 0);
		super.setAsMazoBase();
	}
	
	@Override
	public VassalDef duplicate() {
		return new Vendedor(this);
	}
	
	public Vendedor(FieldVassalDef ai_Source){
		super(ai_Source);
	}
	@Override
	public String getSActorTypeId() { return "Vendedor"; }
	
	/**
	 * Number of sales accion1 counts down from; it also feeds the prompt text.
	 */
	public int getNumeroVentas(){
		return 2;
	}
	/**
	 * Coins credited for each sale, whatever type was sold.
	 */
	public int getDineroPorVenta(){
		return 3;
	}

	@Override
	public boolean accion1(ZonaJugador ai_Jugador, Campo ai_Campo,boolean ai_SwPuedeVolverALaMano)throws FeudaliaException
	{
		boolean swOk=true;
		int cuentaCambios=this.getNumeroVentas();
		UndoCubos undoCubos=new UndoCubos();
		UndoMonedas undoMonedas=new UndoMonedas(ai_Jugador);
		FeudaliaLogicCtx ctx=ai_Jugador.getCtx();
		FeudDef feudo=ai_Campo.getOwner();
		ArrayList<FeudDef> feudosPosibles=new ArrayList<FeudDef>();
		feudosPosibles.add(feudo);
		do{
			//1.- selecciona material que se va a "vender"
			boolean[] valoresPosibles=Arrays.copyOf(EnumF.Material.SELECCION_TODOS_MATERIALES,EnumF.Material.SELECCION_TODOS_MATERIALES.length);
			Arrays.fill(valoresPosibles, true);
			valoresPosibles[0]=false;
			RequestSeleccionaMaterial req=new RequestSeleccionaMaterial(
					ctx,
					ai_SwPuedeVolverALaMano?6:1,//tipoclick
					LANG.TXT().VENDEDOR_SELECC_CUBO(cuentaCambios),
					feudosPosibles,
					valoresPosibles);
			// Resume keeps the sales already made and returns true.
			if(req.isCanceledByResumeButton()){
				break;
			}
			else if(req.isCanceledByBackButton()){
				swOk=false;
				break;
			}
			
			int tipoSeleccionado=req.getTipoCuboSeleccionado();
			
			//2.- vendes!!!
			int pagaCubos=1;
			// Type 3 sells one cube; every other allowed type sells two and needs two in the feud,
			// otherwise an error is shown and the pass repeats. Example: two type 1 cubes give 3
			// coins, and one type 3 cube also gives 3.
			if(tipoSeleccionado!=3){
				pagaCubos=2;
				
				if(feudo.getCuantaMateriaPrima(tipoSeleccionado)<pagaCubos){
					ctx.waitForMensajeError(LANG.TXT().VENDEDOR_VENTA_NO_CUBOS(pagaCubos));
					continue;
				}
			}

				
			//3.- quitas los cubos y cobras
			undoCubos.removeCuboDelFeudo(feudo, tipoSeleccionado, pagaCubos);
			// Earnings go through the tracker so the back button can take them back.
			undoMonedas.ganaMoneda(this.getDineroPorVenta());
			// Only completed sales decrement the counter, so two sales finish the loop.
			--cuentaCambios;
		
			ai_Jugador.getPartida().pushKinematicRefreshStaticData();
		}while(cuentaCambios!=0);
		// Back reverts both the cube removals and the coin gains from all earlier passes.
		if(swOk==false){
			undoCubos.undoAll();
			undoMonedas.undoAll();
			swOk=false;
		}
		
			
		
		return swOk;
	}

}
