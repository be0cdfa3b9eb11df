/*
 * Vassal card that, when played from the hand, charges the player a toll. accion1 tries the
 * payment methods in a fixed order and stops at the first that succeeds: feeding cereal to a
 * lodged Gourmet, giving up raw-material cubes from the feuds, then discarding money cards from
 * the hand. If none of them pays, the whole hand is discarded. Each payment step asks the player
 * through blocking request objects and refreshes the static display after every change.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.FeudaliaLogicCtx;
import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.masterEfContinuo.Gourmet;
import com.selnoro.feudalia.logic_thread.request.RequestCartaDeMano;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaFeudo;
import com.selnoro.feudalia.logic_thread.request.RequestSeleccionaMaterial;
import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.feudalia.multi_thread.txt.LANG;

import java.util.ArrayList;
import java.util.Arrays;

// --------------------------------------------------------------------------
// --------------------------------------------------------------------------
public class Recaudador extends VassalDef
{
    public Recaudador()
    {
        super( 5, false, 0, 0, -1, 0, (int[][]) null );
        // Marks this card as belonging to the base deck; copies made with the copy constructor
        // take their data from the source card.
        super.setAsMazoBase();
    }

    @Override
    public VassalDef  duplicate()
    {
        // Each duplicate is a separate card built from this one, so supply piles can hand out
        // independent copies.
        return new Recaudador( this );
    }

    // --------------------------------------------------------------------------
    public Recaudador( VassalDef ai_Source )
    {
        super( ai_Source );
    }

    // --------------------------------------------------------------------------
    @Override
    public String getSActorIdFaceBack()
    {
        return "back";
    }

    // --------------------------------------------------------------------------
    @Override
    public String getSActorIdFaceFront()
    {
        return "face";
    }
    // --------------------------------------------------------------------------
    /**
     * Cobra al jugador: con el gourmet, con cubos o con dinero de la mano;
     * si no puede pagar, descarta toda la mano
     */
    public void accion1( Partida ai_Partida) throws FeudaliaException
    {
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();
        ZonaJugador jugador = ai_Partida.getJugador();
        
        // The card is played out of the hand and its sound is queued before any payment, so it
        // leaves the hand whichever way the toll is settled.
        jugador.KC_juegaRecaudadorDeLaMano( this );
        ctx.pushKinematicPlaySound("recaudador");
        
        boolean swPagado = false;
        // Always true at this point; the chain of checks lets each later method run only if the
        // earlier ones returned false.
        if ( !swPagado )
            swPagado = pagaConGourmet( ai_Partida );
        if ( !swPagado )
            swPagado = pagaConCubos( ai_Partida );        
        if ( !swPagado )
            swPagado = pagaConDineroDeLaMano( ai_Partida );
        // Last resort when nothing could be paid: the player loses every card in hand.
        if ( !swPagado )
            jugador.KC_descartaTodaLaMano();
            
        ctx.waitForMensaje( LANG.TXT().RECAUDADOR_BYE(), getFaceTextureId(), "click"  );
        
        
    }
    // --------------------------------------------------------------------------
    private boolean pagaConCubos( Partida ai_Partida ) throws FeudaliaException
    {
        int cubosPagados = 0;
        ZonaJugador jugador = ai_Partida.getJugador();
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();
        
        for( int i = 0 ;i < jugador.getFeudosCount() ; i++ )
        {
            FeudDef feudo = jugador.getFeudo( i );
            // Each feud pays half its raw material, rounded down. A feud with 7 cubes pays 3, and
            // a feud with 1 cube pays nothing.
            int aQuitar = feudo.getCuantaMateriaPrima()/2;
            // The total is added before any cube is removed; it only tells whether anything was
            // owed, and that decides the result.
            cubosPagados+=aQuitar;
            if ( aQuitar > 0 )
            {
                ArrayList<FeudDef> v = new ArrayList();
                v.add( feudo );
                while( aQuitar > 0 )
                {
                    int tipoUnico = feudo.tieneSoloUnTipoDeMateria();
                    // With more than one material type in the feud, the player picks the cube to
                    // give, one at a time, until this feud's share is paid.
                    if ( tipoUnico <0 )
                    {
                        RequestSeleccionaMaterial req = new RequestSeleccionaMaterial( ctx, 
                             0,
                             LANG.TXT().RECAUDADOR_PAGA_CUBO_FEUDO( aQuitar ),
                             v,
                             EnumF.Material.SELECCION_TODOS_MATERIALES );

                        int tipoSeleccionado =req.getTipoCuboSeleccionado();
                        feudo.removeCubos( tipoSeleccionado, 1 );
                        aQuitar--;
                        ai_Partida.pushKinematicRefreshStaticData();
                    }
                    else
                    {
                        ArrayList<FeudDef> feudos = new ArrayList();
                        feudos.add( feudo );
                        // With a single material type there is no choice, so the request only
                        // shows the player which feud is being charged; then the whole share is
                        // removed at once.
                        new RequestSeleccionaFeudo(ai_Partida.getCtx(), 0,
                                "El recaudador te va a cobrar "+LANG.TXT().CUBOS_MATERIAL(tipoUnico,aQuitar)+" de este feudo.",feudos);
                        feudo.removeCubos( tipoUnico, aQuitar );
                        ai_Partida.pushKinematicRefreshStaticData();
                        // The whole share was removed in one step, so the loop for this feud ends.
                        break;
                    }
                    
                }
            }
        }        
        
        // True if any feud had 2 or more cubes; in that case the money and hand-discard steps are
        // skipped.
        return cubosPagados>0;
    }
    
    
    // --------------------------------------------------------------------------
    public boolean pagaConDineroDeLaMano( Partida ai_Partida ) throws FeudaliaException
    { 
        ZonaJugador jugador = ai_Partida.getJugador();
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();
        int dineroEnMano = jugador.getDineroEnMano();
        // One coin pays 1, otherwise half is paid, rounded down. With 5 the player pays 2; with 0
        // nothing is owed and the method returns false.
        int dineroAPagar = ( dineroEnMano == 1 ) ? 1 : ( dineroEnMano / 2 );
        if ( dineroAPagar == 0 )
            return false;
        int aQuitar = dineroAPagar;
        while( aQuitar >0 )
        {
            ArrayList<VassalDef> selecc = new ArrayList();
            // Only cards with at least 1 income are offered; the player discards them one by one.
            VassalDef.seleccCumpleFiltroMinimoIngresos( jugador.getMano(), selecc, 1 );
            RequestCartaDeMano req = new RequestCartaDeMano( ctx,0,LANG.TXT().RECAUDADOR_PAGA_MONEDA_MANO(aQuitar),selecc,1);
            VassalDef card =req.getCartaSeleccionada();
            // A card may be worth more than what is still owed, so aQuitar can drop below zero;
            // the surplus is not returned.
            aQuitar -= card.getIngresos();
            jugador.KC_descartaDeMano( card );
        }
        return true;
    }
    // --------------------------------------------------------------------------
    private boolean pagaConGourmet( Partida ai_Partida ) throws FeudaliaException
    {
        ZonaJugador jugador = ai_Partida.getJugador();
        FeudaliaLogicCtx ctx = ai_Partida.getCtx();
        
        // Busca gourmet
        
        Gourmet gourmet = (Gourmet) jugador.estaEsteMaestroAlojado( Gourmet.class );
        if ( gourmet == null )
            return false;
        
        // Busca cereales
        int cereales = jugador.getCuantaMateriaPrima( 0 );
        if ( cereales < 4 )
            return false;

        // The player is left with the stock minus 4, but never more than 2. With 7 cereal, 3 would
        // remain, capped to 2, so 5 are paid; with 5 cereal, 1 remains and 4 are paid.
        cereales= cereales - 4;
        if ( cereales > 2 )
            cereales = 2;

        // The player may decline, and then the cube payment is tried next.
        if ( !ctx.waitForResumeCancel(LANG.TXT().RECAUDADOR_GOURMET_PREGUNTA(cereales), gourmet.getFaceTextureId(), null  ))
            return false;
        
        // Only cereal is selectable in the request; the copy keeps the shared constant array
        // unchanged.
        boolean[] materiales= Arrays.copyOf( EnumF.Material.SELECCION_NINGUN_MATERIAL, EnumF.Material.SELECCION_NINGUN_MATERIAL.length );
        materiales[ 0 ] = true;
        ctx.pushKinematicPlaySound("eating");
        // The player removes one cereal cube at a time from any of their feuds until exactly the
        // target amount is left.
        while( jugador.getCuantaMateriaPrima( 0 ) != cereales )
        {
            RequestSeleccionaMaterial req = new RequestSeleccionaMaterial( ctx, 
                     0,
                     LANG.TXT().RECAUDADOR_GOURMET_EJECUTA(cereales),
                     jugador.getFeudosAsVector(),
                     materiales );
            req.getFeudoDelCubo().removeCubos( 0, 1 );
            ai_Partida.pushKinematicRefreshStaticData();
        }
        return true;

        
        
    }
    // --------------------------------------------------------------------------    
    @Override
    public String getSActorTypeId()
    {
        return "Recaudador";
    }
    // --------------------------------------------------------------------------    


}
