/*
 * Lets the player trade material cubes in one of their feuds for a cube of another material.
 * accion1 keeps calling cambia until it returns true. cambia returns true on cancel or a finished
 * trade, and false when the chosen feud lacks cubes or the player presses back, which restarts the
 * selection. The feud is changed only after every prompt has been answered, so a false return
 * leaves the feud untouched.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.InfluenceVassalDef;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaMaterial;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;

public class PeonObra extends InfluenceVassalDef {

	public PeonObra(){
		super(0, false, 1, 3, 0,1, null, true, 1, 0); 
	}


	@Override
	public String getSActorTypeId() {
		return "PeonObras";
	}


	@Override
	public VassalDef duplicate() {
		return new PeonObra(this);
	}


	public PeonObra(InfluenceVassalDef ai_Source) {
		super(ai_Source);
	}


	@Override
	public void accion1(ZonaJugador ai_Jugador) throws FeudaliaException {
		// The empty body is intentional: all the work is in cambia, and the loop repeats it until
		// it reports an exit.
		do {
		} while (!cambia(ai_Jugador));

	}


	private boolean cambia(ZonaJugador ai_Jugador) throws FeudaliaException {
		FeudaliaLogicCtx ctx = ai_Jugador.getCtx();
		RequestSeleccionaMaterial req = new RequestSeleccionaMaterial(ctx, 2,
			"Selecciona el tipo de material a cambiar.",
			ai_Jugador.getFeudosAsVector(),
			EnumF.Material.SELECCION_MATERIAL_OBRA);
		// Cancelling the first prompt returns true, so accion1 ends with no trade made.
		if(req.isCanceled()) return true; // salida
		
		int tipoSeleccionado = req.getTipoCuboSeleccionado();
		FeudDef feudoSeleccionado = req.getFeudoDelCubo();
		
		// Type 0 is not meant to be reachable through this selection, so reaching it is treated as
		// a logic error and aborts the action.
		if(tipoSeleccionado==0) throw new FeudaliaException("Nunca se debe poder llegar a elegir cereal.");

		// Type 3 costs one cube and types 1 and 2 cost two; each trade yields exactly one cube,
		// e.g. two type-1 cubes become one cube of the chosen target.
		int cubosCoste = 2;
		if(tipoSeleccionado==3) cubosCoste = 1; // OJO con esto que podria 
		// introducir un error!!!
		if(feudoSeleccionado.getCuantaMateriaPrima(tipoSeleccionado)<cubosCoste) {
			ctx.waitForMensajeError("Para hacer este cambio necesitas "
					+LANG.TXT().CUBOS_MATERIAL(tipoSeleccionado,cubosCoste)+" y no los tienes.");
			return false;
		}

		ctx.pushKinematicPlaySound("dtoObra");
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		// Each source type offers its own two target buttons plus back; any other type is rejected
		// with an exception.
		if(tipoSeleccionado==1) {
			opciones.add(EnumF.Material.BUTTON_BARRO);
			opciones.add(EnumF.Material.BUTTON_MINERAL);
		} else if(tipoSeleccionado==2) {
			opciones.add(EnumF.Material.BUTTON_MADERA);
			opciones.add(EnumF.Material.BUTTON_MINERAL);
		} else if(tipoSeleccionado==3) {
			opciones.add(EnumF.Material.BUTTON_MADERA);
			opciones.add(EnumF.Material.BUTTON_BARRO);
		} else {
			throw new FeudaliaException("Tipo de material seleccionado inesperado");
		}
		opciones.add(HUD_WindowParams.BTN_BACK);
		String resp = ctx.waitForOpcion(LANG.TXT().MERCADER_PROMPT(),
				0.9f, null, 0f,ScreenTools.AlignXY.BOTTOM_CENTER, opciones);
		if(HUD_WindowParams.BTN_BACK.isThis(resp)) {
			// salida
			return false;
		}
		// tipo de cubo seleccionado (String --> int)
		int tipoDestino = Integer.parseInt(resp) ;

		// Cubes are removed before the new cube is added; both steps run only after the back
		// check, so backing out costs nothing.
		feudoSeleccionado.removeCubos(tipoSeleccionado, cubosCoste);
		feudoSeleccionado.addCubos(tipoDestino, 1);
		
		return true; // salida OK
	}


}
