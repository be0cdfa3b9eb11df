/*
 * Shows the current difficulty, then the catalog's scenarios as a column of buttons in a
 * vertically scrolling pane, then an exit button. A scenario gets a button only if its index is at
 * most one past the maximum index stored in settings; a listed scenario whose metadata says it is
 * not accessible is shown disabled. Clicking an enabled scenario sends its index as signal 0
 * through the rendering context and then asks the menu navigator for a new world.
 */
package com.selnoro.feudalia.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selnoro.feudalia.FeudaliaSettings;
import com.selnoro.feudalia.multi_thread.EscenarioCatalogo;
import com.selnoro.feudalia.multi_thread.EscenarioMetadata;
import com.selnoro.feudalia.multi_thread.txt.LANG;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.ttm.Assets;

import java.util.ArrayList;

public class EscenariosScreen extends ScreenBase
{
	private TextButton m_BtnCancel;
	
	private ScrollPane m_Scroll;
	private Label m_Dificultad;
	
	public EscenariosScreen(RenderingThreadContext ai_Ctx) {
		super(ai_Ctx);
	}
	
	@Override
	public Window buildWindow() {
		super.buildWindow();

		m_Window.add(buildEscenariosTable(m_Ctx.getSlotTree().getDesignPixelHeight())).row();
		buildSeparator();
		m_Window.add(buildButtonsTable()).row();

		return m_Window;
	}
		
	private Table buildEscenariosTable(float ai_DesignHeightPixel) 
	{
		Table table = new Table();
		table.pad(0, 20.0f, 0, 20.0f);
		
		EscenarioCatalogo catalogo = getCtx().getCatalogoEscenarios();
		
		// The difficulty text is read once, when the window is built.
		m_Dificultad = new Label(LANG.TXT().MENU_DIFICULTAD() + ": " + FeudaliaSettings.getSkillDisplayString(), getSkin());
		table.add(m_Dificultad).pad(20f, 20f, 0, 20);
		table.row();
		
		Table group = new Table();
		ArrayList<EscenarioMetadata> posibles = catalogo.getTodosEscenarios();
		for(int i=0; i<posibles.size(); i++)
		{
			EscenarioMetadata esc = posibles.get(i);
			// With a stored maximum index of 3, scenarios with index up to 4 get a button and
			// those with index 5 or more are skipped.
			if(esc.getIndice() <= FeudaliaSettings.getMaxIndexEsc()+1)
			{
				TextButton btn = new TextButton(esc.getNombre(), getSkin());		
				if(esc.esEscenarioAccesible())
				{					
				    // The metadata rides on the button as its user object, so the listener
				    // recovers the scenario from the actor that fired.
				    btn.setUserObject(esc);
				    btn.addListener(new ChangeListener() {
						@Override
						public void changed(ChangeEvent event, Actor actor) {
							EscenarioMetadata esc = (EscenarioMetadata)actor.getUserObject();
							onEscenarioClicked(esc);
						}
					});
				}
				else
				{
					btn.setDisabled(true);
				}
				
				// Top padding is 10 for the first catalog entry and 20 otherwise; bottom padding
				// is 20 only for the last. i counts catalog positions, not shown buttons, so these
				// checks look at the first and last catalog entries.
				group.add(btn).pad((i==0 ? 10.0f : 20f), 20f, (i==posibles.size()-1 ? 20.0f : 0), 20f);
				group.row();
			}
		}
		
		m_Scroll = new ScrollPane(group, getSkin());
		m_Scroll.setFadeScrollBars(false);
		m_Scroll.setOverscroll(true, true);
		m_Scroll.setScrollbarsOnTop(true);
		// Horizontal scrolling is off and vertical scrolling on; the bars stay visible and draw
		// over the content.
		m_Scroll.setScrollingDisabled(true, false);
		
		// The list area is 70% of the design height, e.g. 756 pixels for a 1080 design.
		float height = ai_DesignHeightPixel*0.70f;
		table.add(m_Scroll).height(height).row();
		
		// The pane needs its size laid out before a scroll percentage maps to a position; percent
		// Y 1.0 starts the list scrolled to its bottom, and the second layout applies that.
		table.layout();
		m_Scroll.setScrollPercentY(1.0f);
		table.layout();
        
		return table;
	}
	
	private Table buildButtonsTable()
	{
		Table table = new Table();
		table.pad(20);
		
		m_BtnCancel = new TextButton(LANG.TXT().SALIR(), getSkin());
		table.add(m_BtnCancel);
		m_BtnCancel.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onCancelClicked();
			}
		});
		
		table.row();
		
		return table;
	}
	
	private void onEscenarioClicked(EscenarioMetadata ai_Escenario)
	{
		Assets.playSound("click");
		// The signal carrying the index is sent before the new world is requested.
		m_Ctx.sendSignal(0, ai_Escenario.getIndice());
		m_Ctx.getMenuNavigator().newWorld();
	}
	
	
	
	
	
	
}
