/*
 * Handles payments whose tipo de pago is 0, 1 or 9 and whose unmodified cost asks for exactly two
 * cubes of type 0, provided procesable allows it. It offers three buttons: cut one cube of type 0
 * from the cost, trade cubes for coins, or cancel. The coin option repeatedly asks the player to
 * select a cube, limited to material 0. It reports each selection to notifyCuboPagadoUndo and
 * refreshes static data. Every completed pair counts one coin. The loop stops when the player
 * cancels or when the count reaches the coin cost, and the total discount is applied once after
 * the loop.
 */
package com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.logic_thread.partida.FeudDef;
import com.selnoro.feudalia.logic_thread.partida.PagoCoste;
import com.selnoro.feudalia.logic_thread.partida.Partida;
import com.selnoro.feudalia.logic_thread.partida.ZonaJugador;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaMaterial;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.multi_thread.HUD_WindowParams;

import java.util.ArrayList;
import java.util.Arrays;

public class Ordenador extends MasterDef
{
	public Ordenador()
	{
		super(4, 1, 5, false);
	}

	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Polymorphism ------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	@Override
	public String getSActorTypeId()
	{
		return "Ordenador";
	}

	@Override
	public MasterDef duplicate()
	{
		return new Ordenador(this);
	}

	
	//	-------------------------------------------------------------------------------------------------------------------------------
	//	Class -------------------------------------------------------------------------------------------------------------------------
	//	-------------------------------------------------------------------------------------------------------------------------------
	public	Ordenador(Ordenador ai_Source)
	{
		super(ai_Source);
	}



	//=============================================================================================================================
	//	Callbacks
	//=============================================================================================================================
	@Override public void CB_abaratar(Partida ai_Partida, PagoCoste ai_Coste) throws FeudaliaException
	{
		// Used for the prompt and for every material selection request.
		FeudaliaLogicCtx ctx = ai_Partida.getCtx();
		// Supplies the feudos offered in each material selection.
		ZonaJugador jug = ai_Partida.getJugador();
		
		// No es interactivo al pagar con otros costes.
		if((ai_Coste.getTipoPago()==0))
			;
		else if((ai_Coste.getTipoPago()==1))
			;
		else if((ai_Coste.getTipoPago()==9))
			;
		else
			return;
		
		// Solo es efectivo con vaca.
		if(ai_Coste.getCosteNoModificado().getCosteCubo(0)!=2)
			return;
		
		// Checked only after the payment type and the two-cube test have passed.
		if(!this.procesable())
			return;
		
		// Prompt ---------------------------------------------------------------------------------
		HUD_WindowParams.ButtonParam btnMenos1C = new HUD_WindowParams.ButtonParam(null, "-1 cereal", "MENOS_1C");
		HUD_WindowParams.ButtonParam btnMenosMo = new HUD_WindowParams.ButtonParam(null, "-1 moneda cada 2 cereales", "MENOS_MO");
		ArrayList<HUD_WindowParams.ButtonParam> opciones = new ArrayList<HUD_WindowParams.ButtonParam>();
		opciones.add(btnMenos1C);
		opciones.add(btnMenosMo);
		opciones.add(HUD_WindowParams.BTN_CANCEL);
		// The prompt also shows the "vaca" resource. If the player picks cancel, neither branch
		// below runs and the cost is left unchanged.
		String resp = ctx.waitForOpcion(LANG.TXT().MASTER_ORDENADOR_PROMPT(), getFaceTextureId(), opciones, "vaca");
		
		// Efecto ---------------------------------------------------------------------------------
		if(btnMenos1C.isThis(resp))
			ai_Coste.abarataCubo(0, 1);
		else if(btnMenosMo.isThis(resp))
		{
			// El coste
			int costeActual  = ai_Coste.getCosteMonedas();
	
			// El descuento a aplicar
			int aDescontar = 0;
			
			// Preparo los materiales que se pueden seleccionar. Cada pareja de cubos pagada descuenta una moneda,
			// hasta que se cancela o el coste llega a cero.
			boolean	swSalir = false;
			// Copied so that setting index 0 does not change the shared SELECCION_NINGUN_MATERIAL
			// array.
			boolean[] materiales = Arrays.copyOf(EnumF.Material.SELECCION_NINGUN_MATERIAL, EnumF.Material.SELECCION_NINGUN_MATERIAL.length);
			// Only material 0 can be chosen in the selection requests below.
			materiales[0] = true;
			// Stops once the discount equals the coin cost. For example, a coin cost of 2 allows
			// two pairs, which means four selections and aDescontar equal to 2. A coin cost of 0
			// skips the loop entirely.
			while(costeActual - aDescontar>0 && !swSalir)
			{
				// Two selections buy one coin. A cancel on the second selection leaves the first
				// one already reported, but earns no coin.
				for(int i=0; i<2; i++)
				{
					// Rebuilt on every pass so it shows the cube cost and the coin cost still left
					// after the discount counted so far.
					String msg = LANG.TXT().MASTER_ORDENADOR_COSTE_ACTUAL(ai_Coste.getCosteCubo(0), costeActual-aDescontar);
					RequestSeleccionaMaterial req = new RequestSeleccionaMaterial(ctx, 1, msg, jug.getFeudosAsVector(), materiales); 
					// A cancel ends both the inner and the outer loop, keeping the pairs counted
					// before it.
					if(req.isCanceled())
					{
						swSalir = true;
						break;
					}
					FeudDef  feudo     = req.getFeudoDelCubo();
					int      tipoCubo  = req.getTipoCuboSeleccionado();
					// Each selected cube is reported against its feudo before the display refresh
					// that follows.
					ai_Coste.notifyCuboPagadoUndo(feudo, tipoCubo);
					ai_Partida.pushKinematicRefreshStaticData();
				}
				// Only a pair finished without a cancel adds one coin to the discount.
				if(!swSalir)
					++aDescontar;
			}
				
			// Descuento
			ai_Coste.abarataMonedas(aDescontar);
		}
	}
}
