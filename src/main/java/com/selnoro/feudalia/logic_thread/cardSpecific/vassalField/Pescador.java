/*
 * Defines a field vassal whose action draws one card and pays out according to that card's income.
 * A drawn Recaudador only shows a message. Income 0 shows a message and discards the card. Income
 * 1 offers two coins or cereal cubes for the feud that owns the field, then discards the card. Any
 * other income only shows a message and keeps the card, and every path returns true.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalField;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.FieldVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.ConstructorArados;
import com.selnoro.feudalia.logic_thread.partida.Campo;
import com.selnoro.feudalia.logic_thread.partida.Recaudador;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class Pescador extends FieldVassalDef {
	public Pescador(){
		super(0,
			false,//swHaAtrincherado
			0,//numerobanderas
			3,//maxbanderas,
			-1,//costeCompra
			0,//puntosFijos
			null);
		
		super.enableField(3, null, 0);
		super.enableField(1, null, 0);
		super.enableField(2, null, 0);
		super.enableField(0, null, 0);
	}
	
	@Override
	public VassalDef duplicate() {
		return new Pescador(this);
	}
	public Pescador(FieldVassalDef ai_Source){
		super(ai_Source);
	}
	@Override
	public String getSActorTypeId() { return "Pescador"; }
	
	@Override
	public boolean accion1(ZonaJugador ai_Jugador, Campo ai_Campo,boolean ai_SwPuedeVolverALaMano)throws FeudaliaException
	{
		FeudaliaLogicCtx ctx=ai_Jugador.getCtx();
		ctx.pushKinematicPlaySound("pescador");
		// An empty draw ends the action with success and no payout.
		ArrayList<VassalDef> v=ai_Jugador.KC_robaCartas(1);
		if(v.isEmpty()){
			return true;
		}
		VassalDef card=v.get(0);
		// Checked first, so a Recaudador never reaches the income branches, and it is not
		// discarded here.
		if(card instanceof Recaudador){
			ctx.waitForMensaje(LANG.TXT().PESCADOR_ROBA_RECAUDADOR(),card.getFaceTextureId(),"grrr");
		}
		else if(card.getIngresos()==0){
			ctx.waitForMensaje(LANG.TXT().PESCADOR_NO_PESCA(),card.getFaceTextureId(),"grrr");
			ai_Jugador.KC_descartaDeMano(card);
		}
		else if(card.getIngresos()==1){
			Esposa esposa=ai_Campo.hayEsposaEnCampo();
			ConstructorArados constArados=(ConstructorArados)
			ai_Campo.getOwner().estaEsteMaestroAlojado(ConstructorArados.class);
		
		
			// Cereal starts at 1, becomes 2 with an Esposa on the field, and doubles again if the
			// owning feud hosts a ConstructorArados. Example: with both present the player gets 4
			// cubes.
			int cereales=esposa==null?1:2;
			if(constArados!=null){cereales=cereales*2;}//dobletacho
			
			ArrayList<HUD_WindowParams.ButtonParam> opciones=new ArrayList<HUD_WindowParams.ButtonParam>();
			HUD_WindowParams.ButtonParam btn2Mo=new HUD_WindowParams.ButtonParam("BtnMas2Monedas",null,"2MO");
			HUD_WindowParams.ButtonParam btnCereales=new HUD_WindowParams.ButtonParam(null,LANG.TXT().CUBOS_MATERIAL(0,cereales),"CEREALES");
			opciones.add(btn2Mo);
			opciones.add(btnCereales);
			String opcion=ctx.waitForOpcion(LANG.TXT().PESCADOR_PESCA_NORMAL(),card.getFaceTextureId(),opciones);
			// The coin button adds two coins to the player; any other response adds the cereal
			// cubes to the owning feud.
			if(btn2Mo.isThis(opcion)){
				ai_Jugador.sumaDinero(2);
			}
			else{
				ai_Campo.getOwner().addCubos(0,cereales);
			}
			// Only the income 0 and income 1 branches discard the drawn card.
			ai_Jugador.KC_descartaDeMano(card);
		}
		else{
			ctx.waitForMensaje(LANG.TXT().PESCADOR_PESCA_2_MONEDAS_O_MAS(card.getIngresos()),card.getFaceTextureId(),null);
		}
		return true;
	}
}
