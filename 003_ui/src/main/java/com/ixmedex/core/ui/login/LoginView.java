/*
 * Abstract login panel that loads its layout from an FXML resource in its constructor and keeps
 * the form's state in observable properties, which LoginController binds to its controls.
 * Subclasses supply the credential check, the location of the config file and what happens after a
 * successful login. The flags rememberLogin, showProgress and parallelization start true;
 * showForgotPassword starts false.
 */
package com.ixmedex.core.ui.login;

import com.ixmedex.core.ui.service.FXMLService;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.BorderPane;

public abstract class LoginView extends BorderPane
{
   private BooleanProperty showForgotPassword = new SimpleBooleanProperty(false);
   /**
    * Default true, so the user name is saved after a successful login unless the checkbox is
    * cleared.
    */
   private BooleanProperty rememberLogin = new SimpleBooleanProperty(true);
   private BooleanProperty showProgress = new SimpleBooleanProperty(true);

   /**
    * When true, authentificate runs in a background task instead of directly inside the login
    * button handler on the FX thread.
    */
   private BooleanProperty parallelization = new SimpleBooleanProperty(true);
   
   /**
    * Only the view sets the message; the controller binds the label one way to it.
    */
   private StringProperty errorMessage = new SimpleStringProperty("");
   
   private StringProperty userName = new SimpleStringProperty("");
   private StringProperty password = new SimpleStringProperty("");

   private BooleanProperty removeSupport = new SimpleBooleanProperty(false);
   
   private static final String FXML = "/com/ixmedex/core/ui/login/LoginView.fxml";

   public LoginView()
   {
      // Passes this instance to the loader; the controller reaches these properties through its
      // rootNode field.
      FXMLService.INSTANCE.loadView(FXML, this);
   }

   /**
    * Boxed result: the controller treats null as a failed login, and with parallelization on this
    * is called on a worker thread.
    */
   public abstract Boolean authentificate();

   public abstract String configFilePath();

   public abstract String configFileName();

   public abstract void loginFinished();

   public final BooleanProperty showForgotPasswordProperty()
   {
      return showForgotPassword;
   }

   public final boolean isShowForgotPassword()
   {
      return showForgotPasswordProperty().get();
   }

   public final void setShowForgotPassword(boolean showForgotPassword)
   {
      this.showForgotPasswordProperty().set(showForgotPassword);
   }
   
   final StringProperty errorMessageProperty()
   {
      return errorMessage;
   }
   
   final String getErrorMessage()
   {
      return errorMessageProperty().get();
   }
   
   final void setErrorMessage(String errorMessage)
   {
      this.errorMessageProperty().set(errorMessage);
   }
   
   /**
    * Entry point for code off the FX thread, such as authentificate in a background task: the
    * change is queued with runLater because a label is bound to this property.
    */
   public void setNewErrorMessage(String errorMessage)
   {
      Platform.runLater(() -> {
         this.setErrorMessage(errorMessage);
      });
   }

   public final BooleanProperty rememberLoginProperty()
   {
      return rememberLogin;
   }

   public final boolean isRememberLogin()
   {
      return rememberLoginProperty().get();
   }

   public final void setRememberLogin(boolean rememberLogin)
   {
      this.rememberLoginProperty().set(rememberLogin);
   }

   
   /**
    * One-way switch: once true it stays true, and only the change from false fires the
    * controller's listener, so a second call does nothing.
    */
   public void removeSupport()
   {
      this.removeSupport.set(true);
   }
   
   final BooleanProperty removeSupportProperty()
   {
      return this.removeSupport;
   }
   
   public final BooleanProperty showProgressProperty()
   {
      return showProgress;
   }

   public final boolean isShowProgress()
   {
      return showProgressProperty().get();
   }

   public final void setShowProgress(boolean showProgress)
   {
      this.showProgressProperty().set(showProgress);
   }

   public final StringProperty userNameProperty()
   {
      return userName;
   }

   public final String getUserName()
   {
      return userNameProperty().get();
   }

   public final void setUserName(String userName)
   {
      this.userNameProperty().set(userName);
   }

   public final StringProperty passwordProperty()
   {
      return password;
   }

   public final String getPassword()
   {
      return passwordProperty().get();
   }

   final void setPassword(String password)
   {
      this.passwordProperty().set(password);
   }

   
   public final BooleanProperty parallelizationProperty()
   {
      return parallelization;
   }
   
   public final boolean isParallelization()
   {
      return parallelizationProperty().get();
   }

   public final void setParallelization(boolean parallelization)
   {
      this.parallelizationProperty().set(parallelization);
   }

}
