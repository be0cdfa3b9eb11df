/*
 * Defines a field vassal whose action lets the player exchange raw-material cubes in the feud that
 * owns the field, up to two times. Each pass asks for a source cube and offers the other three
 * material types as targets. It then checks the extra price of a cereal or mineral trade and moves
 * cubes and coins through undo trackers. Leaving with the resume button keeps every finished
 * exchange, while the back button rolls back cubes and coins alike and returns false.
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
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Mercader extends FieldVassalDef {
	public Mercader(){
		super(2,
			false,//swHaAtrincherado
			2,//numerobanderas
			4,//maxbanderas,
			4,//costeCompra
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
		return new Mercader(this);
	}
	public Mercader(FieldVassalDef ai_Source){
		super(ai_Source);
	}
	@Override
	public String getSActorTypeId() { return "Mercader"; }
	
	/**
	 * Number of exchanges accion1 counts down from; the same counter also feeds the selection
	 * prompt text.
	 */
	public int getNumeroCambios(){
		return 2;
	}
	
	@Override
	public boolean accion1(ZonaJugador ai_Jugador, Campo ai_Campo,boolean ai_SwPuedeVolverALaMano)throws FeudaliaException
	{
		// Stays true unless the back button is pressed, and is the method's result.
		boolean swOk=true;
		int cuentaCambios=this.getNumeroCambios();
		// Every cube and coin change goes through these trackers, so a back-button exit can
		// restore both the feud and the player's money.
		UndoCubos undoCubos=new UndoCubos();
		UndoMonedas undoMonedas=new UndoMonedas(ai_Jugador);
		FeudaliaLogicCtx ctx=ai_Jugador.getCtx();
		FeudDef feudo=ai_Campo.getOwner();
		ArrayList<FeudDef> feudosPosibles=new ArrayList<FeudDef>();
		// The material request is limited to this one feud, the owner of the field.
		feudosPosibles.add(feudo);
		do{
			//1.- selecciona material que se va a "cambiar" (lo quitas de este feudo)
			RequestSeleccionaMaterial req=new RequestSeleccionaMaterial(
					ctx,
					ai_SwPuedeVolverALaMano?6:1,//tipoclick
					LANG.TXT().MERCADER_SELECC_CUBO(cuentaCambios), 
					feudosPosibles,
					EnumF.Material.SELECCION_TODOS_MATERIALES);
			// Resume ends early but keeps the exchanges already made, and the method returns true.
			if(req.isCanceledByResumeButton()){
				break;
			}
			else if(req.isCanceledByBackButton()){
				swOk=false;
				break;
			}
			
			int tipoSeleccionado=req.getTipoCuboSeleccionado();
			
			//2.- promt de a qué material se cambia el que has soltado
			ArrayList<HUD_WindowParams.ButtonParam> opciones=new ArrayList<HUD_WindowParams.ButtonParam>();
			
			// Each button's value is a target material index, so each source type offers the other
			// three indexes as targets.
			if(tipoSeleccionado==0){
				opciones.add(new HUD_WindowParams.ButtonParam("Btn3CerealMadera",null,"1",null));
				opciones.add(new HUD_WindowParams.ButtonParam("Btn3CerealBarro",null,"2",null));
				opciones.add(new HUD_WindowParams.ButtonParam("Btn3CerealMineral",null,"3",null));
			}
			if(tipoSeleccionado==1){
				opciones.add(new HUD_WindowParams.ButtonParam("BtnMaderaCereal",null,"0",null));
				opciones.add(new HUD_WindowParams.ButtonParam("BtnMaderaBarro",null,"2",null));
				opciones.add(new HUD_WindowParams.ButtonParam("BtnMaderaMonedaMineral",null,"3",null));
			}
			if(tipoSeleccionado==2){
				opciones.add(new HUD_WindowParams.ButtonParam("BtnBarroCereal",null,"0",null));
				opciones.add(new HUD_WindowParams.ButtonParam("BtnBarroMadera",null,"1",null));
				opciones.add(new HUD_WindowParams.ButtonParam("BtnBarroMonedaMineral",null,"3",null));
			}
			if(tipoSeleccionado==3){
				opciones.add(new HUD_WindowParams.ButtonParam("BtnMineralCereal",null,"0",null));
				opciones.add(new HUD_WindowParams.ButtonParam("BtnMineralMadera",null,"1",null));
				opciones.add(new HUD_WindowParams.ButtonParam("BtnMineralBarro",null,"2",null));
			}
			opciones.add(HUD_WindowParams.BTN_CANCEL);
			String resp=ctx.waitForOpcion(LANG.TXT().MERCADER_PROMPT(), 0.9f, null, 0.000f, ScreenTools.AlignXY.BOTTOM_CENTER, opciones);
			// Cancelling the target prompt jumps to the loop test without decrementing, so the
			// same exchange is asked for again.
			if(HUD_WindowParams.BTN_CANCEL.isThis(resp)){
				continue;
			}
			// The response is the numeric string stored as the chosen button's value.
			int tipoDestino=Integer.parseInt(resp);
			
			
			int pagaMoneda=0;
			int pagaCubos=1;
			//2.B ademas si se esta cambiando por mineral y lo que se sacaba no era cereal, hay que tener una moneda
			if(tipoDestino==3 && tipoSeleccionado!=0){
				pagaMoneda=1;
				if(ai_Jugador.getDinero()<1){
					ctx.waitForMensajeError(LANG.TXT().MERCADER_NO_CAMBIO_MINERAL());
					continue;
				}
			}
			//2.C ademas si se esta cambiando cereal hay que tener 3 cereales en ese feudo
			if(tipoSeleccionado==0){
				pagaCubos=3;
				if(feudo.getCuantaMateriaPrima(0)<3){
					ctx.waitForMensajeError(LANG.TXT().MERCADER_NO_CAMBIO_CEREAL());
					continue;
				}
			}

				
			//3.- lo cambias!!
			undoCubos.removeCuboDelFeudo(feudo, tipoSeleccionado, pagaCubos);
			undoCubos.addCuboAlFeudo(feudo, tipoDestino, 1);
			undoMonedas.pagaMoneda(pagaMoneda);
			// Only a completed exchange counts, so the loop ends after two successful passes
			// unless a button exits first.
			--cuentaCambios;
		
			ai_Jugador.getPartida().pushKinematicRefreshStaticData();
		}while(cuentaCambios!=0);
		// On back, both trackers revert every change made in earlier passes of this call.
		if(swOk==false){
			undoCubos.undoAll();
			undoMonedas.undoAll();
			swOk=false;
		}
		
			
		
		return swOk;
	}

}
