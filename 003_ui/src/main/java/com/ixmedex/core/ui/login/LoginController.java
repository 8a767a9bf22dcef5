/*
 * Drives the login form by binding its controls to the observable state of its LoginView and
 * filling in the last saved user name from a properties file. On login it runs the view's
 * authentificate either directly or as a task handed to the task manager. Both paths end in
 * updateLogin, which hides the progress bar and then either saves the name and calls
 * loginFinished, or puts focus back on the form.
 */
package com.ixmedex.core.ui.login;

import com.ixmedex.core.exception.sevice.MailToService;
import com.ixmedex.core.ui.utils.FileUtil;
import com.ixmedex.core.ui.utils.thread.TaskManager;
import com.ixmedex.core.ui.utils.thread.TaskManagerImpl;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.apache.deltaspike.core.api.provider.BeanProvider;

/**
 * Controller für die {@link LoginView}
 * 
 *
 */
public class LoginController implements Initializable
{

   @FXML
   ProgressBar pr;

   @FXML
   ProgressBar progress;
   
   @FXML
   CheckBox remember;
   
   @FXML
   PasswordField password;
   
   @FXML
   TextField userName;

   @FXML
   LoginView rootNode;

   @FXML
   Label errorMessage;

   @FXML
   Hyperlink forgotPassword;

   @FXML
   VBox support;
   
   @FXML
   VBox inputMask;
   
   @FXML
   Button loginButton;
   
   private static final String MAIL_TITLE = "Login";
   private static final String EXAMPLE_TEXT = "Vielen Dank, dass Sie unseren Support kontaktieren.";
   private static final String SUPPORT_ADDRESS = "support@vendor.example";
   public static final String LOGIN_LASTUSERNAME = "lastUserName";

   @Override
   public void initialize(URL location, ResourceBundle resources)
   {
      // Hidden until a login starts; onLogin shows it only when the view asks for progress, and
      // updateLogin hides it again on every outcome.
      progress.setVisible(false);

      forgotPassword.visibleProperty().bind(rootNode.showForgotPasswordProperty());
      errorMessage.textProperty().bind(rootNode.errorMessageProperty());
      remember.selectedProperty().bindBidirectional(rootNode.rememberLoginProperty());
      // The listener fires only when the flag changes, so the support box is removed once, when
      // the view first calls removeSupport.
      rootNode.removeSupportProperty().addListener((obs,old,newVal) -> removeSupport());
      
      password.textProperty().bindBidirectional(rootNode.passwordProperty());
      userName.textProperty().bindBidirectional(rootNode.userNameProperty());
      
      // Runs after the bidirectional bindings so a name read from the file also reaches the view,
      // and before preSelect so focus goes to the password when a name was found.
      checkConfigFile();
      preSelect();
   }

   private void checkConfigFile()
   {
      File configFile = FileUtil.getFileOrCreate(rootNode.configFilePath(), rootNode.configFileName());
      Properties configProperty = FileUtil.convertFileToProperties(configFile);
      if(configProperty != null)
      {
         // A missing key yields null, which preSelect treats like an empty field and focuses the
         // user name.
         userName.setText(configProperty.getProperty(LOGIN_LASTUSERNAME)); 
      }
   }
   
   private void removeSupport()
   {
     inputMask.getChildren().remove(support);
   }

   @FXML
   public void onRemember()
   {
      rootNode.setRememberLogin(remember.isSelected());
   }
   
   @FXML
   public void onLogin()
   {
      if(rootNode.isShowProgress())
      {
         this.progress.setVisible(true);
      }
      
      if(rootNode.isParallelization())
      {
         startAuthentificationTask();
      }
      else
      {
         updateLogin(this.rootNode.authentificate());
      }
   }

   private void startAuthentificationTask()
   {
      TaskManager taskManager = BeanProvider.getContextualReference(TaskManagerImpl.class, false);
      Task<Boolean> authentificationTask = new Task<Boolean>()
      {
         @Override
         protected Boolean call() throws Exception
         {
            // Runs on the task's worker thread, not the FX thread, so the view's authentificate
            // must not touch controls directly; setNewErrorMessage queues its change for the FX
            // thread.
            return LoginController.this.rootNode.authentificate();
         }
      };
      
      // Task values are published on the FX thread, so updateLogin runs there.
      authentificationTask.valueProperty().addListener((obs,old,newVal) -> updateLogin(newVal));
      authentificationTask.setOnFailed(evt ->
      {
         updateLogin(false);
         // Failure handlers run on the FX thread, so the task's exception goes to that thread's
         // uncaught handler after the form has been reset.
         Thread thread = Thread.currentThread();
         thread.getUncaughtExceptionHandler().uncaughtException(thread, authentificationTask.getException());
      });
      taskManager.addTask(authentificationTask);
   }
   
   private void updateLogin(Boolean loggedIn)
   {
      this.progress.setVisible(false);
      // A null result counts as a failed login, just like false.
      if(loggedIn != null && loggedIn)
      {
         if(this.rootNode.isRememberLogin())
         {
            // The name is written only on success and only with remember checked, so a rejected
            // name never replaces the stored one.
            saveNameInPropertyFile(rootNode.getUserName()); 
         }

         rootNode.loginFinished();
      }
      else
      {
         preSelect();
      }
   }
   
   private void preSelect()
   {
      if(userName.getText() == null || userName.getText().isEmpty())
      {
         // Focus requests are queued with runLater so they run after the current handler or
         // initialize has returned.
         Platform.runLater(() -> userName.requestFocus());
      }
      else
      {
         Platform.runLater(() -> password.requestFocus());
      }
   }

   private void saveNameInPropertyFile(String userName)
   {
      File configFile = FileUtil.getFileOrCreate(rootNode.configFilePath(), rootNode.configFileName());
      // The file is read again rather than reusing what checkConfigFile loaded, and only the
      // last-user-name key is changed before the properties are written back over it.
      Properties configProperty = FileUtil.convertFileToProperties(configFile);
      if(configProperty != null)
      {
         configProperty.setProperty(LOGIN_LASTUSERNAME, userName);
         FileUtil.overwritePropertieFile(configProperty, configFile);
      }
   }

   @FXML
   public void onForgotPassword()
   {

   }

   @FXML public void onSupport()
   {
      List<String> recipients = new ArrayList<String>();
      recipients.add(SUPPORT_ADDRESS);

      try
      {
         MailToService.mailto(recipients, MAIL_TITLE, EXAMPLE_TEXT);
      }
      catch(IOException | URISyntaxException e)
      {
         e.printStackTrace();
      }
   }
}
